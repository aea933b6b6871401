/*
 * Gives typed, final references to the eleven required child views of the fragment_twitter layout
 * and to its RelativeLayout root. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each child by ID in declaration order and hands the results to the
 * private constructor; it can also be called on a tree inflated elsewhere. A binding stays tied to
 * the one tree it was built from, because every field is set once in the constructor.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.radiomarcazaragoza.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public final class FragmentTwitterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose RelativeLayout return type narrows the View
   * that ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView buttonCardView;

  @NonNull
  public final CardView buttonSeguirCardView;

  @NonNull
  public final LinearLayout contentTwitterLogin;

  @NonNull
  public final RelativeLayout contentTwitterSeguir;

  @NonNull
  public final TextView imgBtnSeguir;

  @NonNull
  public final ImageView imgTwitterSeguir;

  @NonNull
  public final ListView listViewTwitter;

  @NonNull
  public final TextView textFollowTwitter;

  @NonNull
  public final TextView textHastagTwitter;

  @NonNull
  public final TextView tweetFragmentSendTweet;

  /**
   * Filled from R.id.twitter_login_button, the only ID in this class whose spelling differs from
   * its field name.
   */
  @NonNull
  public final TwitterLoginButton twitterLoginButton;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * textFollowTwitter, textHastagTwitter and tweetFragmentSendTweet are adjacent TextView
   * parameters, so swapping two in a call would still compile.
   */
  private FragmentTwitterBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView buttonCardView, @NonNull CardView buttonSeguirCardView,
      @NonNull LinearLayout contentTwitterLogin, @NonNull RelativeLayout contentTwitterSeguir,
      @NonNull TextView imgBtnSeguir, @NonNull ImageView imgTwitterSeguir,
      @NonNull ListView listViewTwitter, @NonNull TextView textFollowTwitter,
      @NonNull TextView textHastagTwitter, @NonNull TextView tweetFragmentSendTweet,
      @NonNull TwitterLoginButton twitterLoginButton) {
    this.rootView = rootView;
    this.buttonCardView = buttonCardView;
    this.buttonSeguirCardView = buttonSeguirCardView;
    this.contentTwitterLogin = contentTwitterLogin;
    this.contentTwitterSeguir = contentTwitterSeguir;
    this.imgBtnSeguir = imgBtnSeguir;
    this.imgTwitterSeguir = imgTwitterSeguir;
    this.listViewTwitter = listViewTwitter;
    this.textFollowTwitter = textFollowTwitter;
    this.textHastagTwitter = textHastagTwitter;
    this.tweetFragmentSendTweet = tweetFragmentSendTweet;
    this.twitterLoginButton = twitterLoginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's own root
    // rather than the parent, and that root is what bind must receive. parent still supplies the
    // LayoutParams, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_twitter, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first ID that failed. If
    // listViewTwitter and textFollowTwitter were both absent, only the listViewTwitter ID would be
    // named.
    missingId: {
      id = R.id.buttonCardView;
      CardView buttonCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardView == null) {
        break missingId;
      }

      id = R.id.buttonSeguirCardView;
      CardView buttonSeguirCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeguirCardView == null) {
        break missingId;
      }

      id = R.id.contentTwitterLogin;
      LinearLayout contentTwitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (contentTwitterLogin == null) {
        break missingId;
      }

      id = R.id.contentTwitterSeguir;
      RelativeLayout contentTwitterSeguir = ViewBindings.findChildViewById(rootView, id);
      if (contentTwitterSeguir == null) {
        break missingId;
      }

      id = R.id.imgBtnSeguir;
      TextView imgBtnSeguir = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSeguir == null) {
        break missingId;
      }

      id = R.id.imgTwitterSeguir;
      ImageView imgTwitterSeguir = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitterSeguir == null) {
        break missingId;
      }

      id = R.id.listViewTwitter;
      ListView listViewTwitter = ViewBindings.findChildViewById(rootView, id);
      if (listViewTwitter == null) {
        break missingId;
      }

      id = R.id.textFollowTwitter;
      TextView textFollowTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textFollowTwitter == null) {
        break missingId;
      }

      id = R.id.textHastagTwitter;
      TextView textHastagTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textHastagTwitter == null) {
        break missingId;
      }

      id = R.id.tweetFragmentSendTweet;
      TextView tweetFragmentSendTweet = ViewBindings.findChildViewById(rootView, id);
      if (tweetFragmentSendTweet == null) {
        break missingId;
      }

      id = R.id.twitter_login_button;
      TwitterLoginButton twitterLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterLoginButton == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentTwitterBinding((RelativeLayout) rootView, buttonCardView,
          buttonSeguirCardView, contentTwitterLogin, contentTwitterSeguir, imgBtnSeguir,
          imgTwitterSeguir, listViewTwitter, textFollowTwitter, textHastagTwitter,
          tweetFragmentSendTweet, twitterLoginButton);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/entry
    // name, so a missing first child yields a message ending in id/buttonCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
