/*
 * Shows a fixed account's timeline, a login button, a tweet composer card and a follow/unfollow
 * button. The login session and API client live in ConstantsHelper, so they are shared with code
 * outside the fragment. loadViews reads the session to pick which panel to show and requests
 * profile and follow status. The public twitter*OK/KO methods then update the profile and button
 * or show retry dialogs. The companion getInstance returns the fragment stored by the latest
 * onViewCreated, which is how other code can reach those methods.
 */
package com.velvenex.modules.twitter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.pedant.SweetAlert.SweetAlertDialog

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.helpers.twitter.TwitterFriendship
import com.velvenex.helpers.twitter.MyTwitterApiClient
import com.velvenex.radiomarcazaragoza.databinding.FragmentTwitterBinding
import com.velvenex.tooolsdialog.R
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter
import com.twitter.sdk.android.tweetui.UserTimeline

class TwitterFragment: Fragment()  {

    /**
     * Non-null only between onCreateView and onDestroyView; every update method checks it before
     * touching views.
     */
    private var binding: FragmentTwitterBinding? = null
    /**
     * Holds the host Activity from onAttach to onDetach. It stays null if the context is not an
     * Activity.
     */
    private var act : Activity? = null

    companion object {
        /**
         * Reading this before any onViewCreated throws UninitializedPropertyAccessException. It is
         * not cleared on destroy, so it keeps the last fragment whose view was created.
         */
        private lateinit var mInstance: TwitterFragment

        fun getInstance(): TwitterFragment = mInstance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTwitterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadViews()
        // This is assigned after loadViews, so while loadViews runs, getInstance still gives the
        // previous fragment, or throws if there was none.
        mInstance = this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Activity){
            act = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Answers that arrive once the view is gone find no binding and change nothing.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        act = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login button gets every result first, whatever the request code, so its own login
        // flow can finish.
        binding?.twitterLoginButton?.onActivityResult(requestCode, resultCode, data)
        // Only request code 140 with RESULT_OK re-requests the profile and follow status.
        if (requestCode == 140) {
            if (resultCode == Activity.RESULT_OK) {
                val session = TwitterCore.getInstance().sessionManager.activeSession
                // A local client is used here, so the shared ConstantsHelper.restTwitter is left
                // untouched.
                val restTwitterAux = MyTwitterApiClient(session)
                restTwitterAux.getUserData("demo_station")
                restTwitterAux.getIsFollow("demo_station")
            }
        }
    }

    fun loadViews(){
        binding?.let {
            // A null session means no user is logged in: the login panel shows and the compose
            // card is hidden. Otherwise the shared client is rebuilt and both status requests are
            // sent.
            ConstantsHelper.session = TwitterCore.getInstance().sessionManager.activeSession
            if(ConstantsHelper.session != null){
                ConstantsHelper.restTwitter = MyTwitterApiClient(ConstantsHelper.session)
                ConstantsHelper.restTwitter?.getUserData("demo_station")
                ConstantsHelper.restTwitter?.getIsFollow("demo_station")
                it.buttonCardView.visibility = View.VISIBLE
                it.contentTwitterLogin.visibility = View.GONE
            }else{
                it.contentTwitterLogin.visibility = View.VISIBLE
                it.buttonCardView.visibility = View.GONE
            }

            // On login success this hides the login panel and replaces the shared session and
            // client. It neither shows the compose card nor requests profile or follow data.
            it.twitterLoginButton.callback = object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>) {
                    it.contentTwitterLogin.visibility = View.GONE
                    ConstantsHelper.session = TwitterCore.getInstance().sessionManager.activeSession
                    ConstantsHelper.restTwitter = MyTwitterApiClient(ConstantsHelper.session)
                }

                override fun failure(exception: TwitterException) {
                    it.contentTwitterLogin.visibility = View.VISIBLE
                }
            }

            // The timeline is rebuilt on each loadViews call from the screen name alone, whether
            // or not anyone is logged in.
            val userTimeline = UserTimeline.Builder().screenName("demo_station").build()
            val adapter = TweetTimelineListAdapter.Builder(this.act)
                .setTimeline(userTimeline)
                .build()
            it.listViewTwitter.adapter = adapter

            it.buttonCardView.setOnClickListener {
                val builder = TweetComposer.Builder(this.act)
                    .text("@demo_station")
                builder.show()
            }

            // The button's current text picks the action: text equal to SEGUIR sends a follow,
            // anything else an unfollow. With no shared client, the click does nothing.
            it.buttonSeguirCardView.setOnClickListener { _ ->
                if(it.imgBtnSeguir.text == ConstantsHelper.SEGUIR){
                    ConstantsHelper.restTwitter?.setFollowCreate("demo_station")
                }else{
                    ConstantsHelper.restTwitter?.setFollowDestroy("demo_station")
                }
            }
        }
    }

    fun twitterUserDataOK(user: User?){
        binding?.let {
            // Requires a non-null user. For example, the name "Radio" is shown as "@Radio".
            it.textHastagTwitter.text = String.format("@%s", user!!.name)
            it.textFollowTwitter.text = """${user.followersCount} Seguidores"""
            val foto =  user.profileImageUrlHttps
            // Every "normal" in the image URL becomes "bigger", so ".../abc_normal.jpg" loads
            // ".../abc_bigger.jpg".
            Glide.with(act!!).load(foto.replace("normal", "bigger")).centerCrop().into(it.imgTwitterSeguir)
        }
    }

    fun twitterUserDataKO(error : String?){
        if(binding != null){
            // Posts to the UI thread and checks isAdded there, because the fragment can be removed
            // before the posted block runs.
            act!!.runOnUiThread {
                if (this.isAdded)
                {
                    // Confirm re-requests the profile with a client built on the current session;
                    // cancel only dismisses.
                    SweetAlertDialog(this.act, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("")
                        .setContentText("")
                        .setConfirmText(getString(R.string.yes))
                        .setCancelText(getString(R.string.no))
                        .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                            override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                                val session = TwitterCore.getInstance().sessionManager.activeSession
                                val restTwitterAux = MyTwitterApiClient(session)
                                restTwitterAux.getUserData("demo_station")
                                sweetAlertDialog.dismissWithAnimation()
                            }
                        })
                        .setCancelClickListener(object : SweetAlertDialog.OnSweetClickListener {
                            override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation()
                            }
                        }).show()
                }
            }
        }
    }

    fun twitterUnFollowOK(user : JsonObject?){
        if(binding != null){
            // The label switches to the follow state only when the response has "following" set to
            // true. A missing or false field leaves the button as it is.
            if(user!!.get("following") != null && user.get("following").asBoolean){
                binding!!.imgBtnSeguir.text = ConstantsHelper.SEGUIR
                binding!!.imgBtnSeguir.setBackgroundResource(com.velvenex.radiomarcagranada.R.drawable.btn_seguir_twitter)
            }
        }
    }

    fun twitterUnFollowKO(error : String?){
        if(binding != null){
            act!!.runOnUiThread {
                if (this.isAdded)
                {
                    // Confirm repeats the unfollow through the shared client, so nothing is sent
                    // if that client is null.
                    SweetAlertDialog(this.act, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("")
                        .setContentText("")
                        .setConfirmText(getString(R.string.yes))
                        .setCancelText(getString(R.string.no))
                        .setConfirmClickListener { sweetAlertDialog ->
                            ConstantsHelper.restTwitter?.setFollowDestroy("demo_station")
                            sweetAlertDialog.dismissWithAnimation()
                        }
                        .setCancelClickListener { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                        }.show()
                }
            }
        }
    }

    fun twitterFollowOK(user : JsonObject?){
        if(binding != null){
            // Mirrors the unfollow handler: "following" true switches the button to the unfollow
            // label and background.
            if(user!!.get("following")!= null && user.get("following").asBoolean){
                binding!!.imgBtnSeguir.text = ConstantsHelper.DEJAR_SEGUIR
                binding!!.imgBtnSeguir.setBackgroundResource(com.velvenex.radiomarcagranada.R.drawable.btn_dejar_twitter)
            }
        }
    }

    fun twitterFollowKO(error : String?){
        // Unlike the unfollow and profile error paths, this does not check binding first; a
        // detached fragment has no act and shows nothing.
        act?.runOnUiThread {
            if (this.isAdded)
            {
                // Confirm repeats the follow request through the shared client; cancel only
                // dismisses.
                SweetAlertDialog(this.act, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText("")
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener { sweetAlertDialog ->
                        ConstantsHelper.restTwitter?.setFollowCreate("demo_station")
                        sweetAlertDialog.dismissWithAnimation()
                    }
                    .setCancelClickListener { sweetAlertDialog ->
                        sweetAlertDialog.dismissWithAnimation()
                    }.show()
            }
        }
    }

    fun twitterIsFollowOK(friendshipsList : List<TwitterFriendship?>?){
        // Both the Activity and the views must exist; otherwise the result is dropped.
        if(act != null && binding != null){
            var sigueTwitter = false
            friendshipsList?.let {
                for (friendship in friendshipsList) {
                    // One entry whose connections contain "following" is enough. For [null,
                    // {connections:["following"]}] the unfollow label is shown, while a null or
                    // empty list gives the follow label.
                    if (friendship?.connections?.contains("following") == true) {
                        sigueTwitter = true
                    }
                }
            }
            if (sigueTwitter) {
                binding!!.imgBtnSeguir.text = ConstantsHelper.DEJAR_SEGUIR
                binding!!.imgBtnSeguir.setBackgroundResource(com.velvenex.radiomarcagranada.R.drawable.btn_dejar_twitter)
            } else {
                binding!!.imgBtnSeguir.text = ConstantsHelper.SEGUIR
                binding!!.imgBtnSeguir.setBackgroundResource(com.velvenex.radiomarcagranada.R.drawable.btn_seguir_twitter)
            }
        }
    }

    fun twitterIsFollowKO(error : String?){
        // Runs even when the view is gone, but isAdded inside the posted block stops the dialog
        // from showing once the fragment has been removed.
        act?.runOnUiThread {
            if (this.isAdded)
            {
                SweetAlertDialog(this.act, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText("")
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                        // Confirm re-requests only the follow status, using a client built on the
                        // current session.
                        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                            val session = TwitterCore.getInstance().sessionManager.activeSession
                            val restTwitterAux = MyTwitterApiClient(session)
                            restTwitterAux.getIsFollow("demo_station")
                            sweetAlertDialog.dismissWithAnimation()
                        }
                    })
                    .setCancelClickListener(object : SweetAlertDialog.OnSweetClickListener {
                        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation()
                        }
                    }).show()
            }
        }
    }

}
