/*
 * Gives callers typed final fields for the views of the nav_drawer_right layout so they need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * checks each required child in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. bind can also be called on a tree inflated elsewhere. menuRight is
 * not looked up: it is the root RelativeLayout itself, so menuRight and getRoot return the same
 * object.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvenex.radiomarcazaragoza.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class NavDrawerRightBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also exposed as menuRight.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View helper1;

  @NonNull
  public final View helper2;

  @NonNull
  public final RelativeLayout localEmptyDataSetView;

  @NonNull
  public final SwipeRefreshLayout localSwipeRefreshLayout;

  @NonNull
  public final ImageView logoRadioMarca;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout menuRight;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView mic2;

  @NonNull
  public final RadioButton misPodcastsOption;

  @NonNull
  public final RelativeLayout remoteEmptyDataSetView;

  @NonNull
  public final RadioButton remotePodcastsOption;

  @NonNull
  public final SwipeRefreshLayout remoteSwipeRefreshLayout;

  @NonNull
  public final LottieAnimationView rightLottieBandAnimationView;

  /**
   * Filled from the id segmented_selector, which is written with underscores, unlike the
   * camel-case ids of the other children.
   */
  @NonNull
  public final SegmentedGroup segmentedSelector;

  @NonNull
  public final RecyclerView slidingRightLocalRecyclerView;

  @NonNull
  public final RecyclerView slidingRightRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the arguments follow the field order.
   */
  private NavDrawerRightBinding(@NonNull RelativeLayout rootView, @NonNull View firstView,
      @NonNull View helper1, @NonNull View helper2, @NonNull RelativeLayout localEmptyDataSetView,
      @NonNull SwipeRefreshLayout localSwipeRefreshLayout, @NonNull ImageView logoRadioMarca,
      @NonNull RelativeLayout menuRight, @NonNull ImageView mic, @NonNull ImageView mic2,
      @NonNull RadioButton misPodcastsOption, @NonNull RelativeLayout remoteEmptyDataSetView,
      @NonNull RadioButton remotePodcastsOption,
      @NonNull SwipeRefreshLayout remoteSwipeRefreshLayout,
      @NonNull LottieAnimationView rightLottieBandAnimationView,
      @NonNull SegmentedGroup segmentedSelector,
      @NonNull RecyclerView slidingRightLocalRecyclerView,
      @NonNull RecyclerView slidingRightRecyclerView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.helper1 = helper1;
    this.helper2 = helper2;
    this.localEmptyDataSetView = localEmptyDataSetView;
    this.localSwipeRefreshLayout = localSwipeRefreshLayout;
    this.logoRadioMarca = logoRadioMarca;
    this.menuRight = menuRight;
    this.mic = mic;
    this.mic2 = mic2;
    this.misPodcastsOption = misPodcastsOption;
    this.remoteEmptyDataSetView = remoteEmptyDataSetView;
    this.remotePodcastsOption = remotePodcastsOption;
    this.remoteSwipeRefreshLayout = remoteSwipeRefreshLayout;
    this.rightLottieBandAnimationView = rightLottieBandAnimationView;
    this.segmentedSelector = segmentedSelector;
    this.slidingRightLocalRecyclerView = slidingRightLocalRecyclerView;
    this.slidingRightRecyclerView = slidingRightRecyclerView;
  }

  /**
   * When the whole drawer is attached to a container, attach this view and not one of the bound
   * children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams; the caller must
   * supply params when it adds the view.
   */
  @NonNull
  public static NavDrawerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static NavDrawerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of parent's type
    // while still returning the layout's own root, which bind needs; true would return parent
    // instead.
    View root = inflater.inflate(R.layout.nav_drawer_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Works only on a RelativeLayout root that contains every listed id. If the root is a ViewGroup
   * of another kind, all six lookups before menuRight can succeed and the menuRight cast then
   * throws ClassCastException.
   */
  @NonNull
  public static NavDrawerRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.firstView;
      // findChildViewById searches beneath the root, not the root itself. Its result is cast to
      // the declared type, so a view with the right id but the wrong class throws
      // ClassCastException, not the missing-id error.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.helper1;
      View helper1 = ViewBindings.findChildViewById(rootView, id);
      if (helper1 == null) {
        break missingId;
      }

      id = R.id.helper2;
      View helper2 = ViewBindings.findChildViewById(rootView, id);
      if (helper2 == null) {
        break missingId;
      }

      id = R.id.localEmptyDataSetView;
      RelativeLayout localEmptyDataSetView = ViewBindings.findChildViewById(rootView, id);
      if (localEmptyDataSetView == null) {
        break missingId;
      }

      id = R.id.localSwipeRefreshLayout;
      SwipeRefreshLayout localSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (localSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.logoRadioMarca;
      ImageView logoRadioMarca = ViewBindings.findChildViewById(rootView, id);
      if (logoRadioMarca == null) {
        break missingId;
      }

      // The root is reused here, so it needs no null check, but the cast throws if the root is not
      // a RelativeLayout.
      RelativeLayout menuRight = (RelativeLayout) rootView;

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mic2;
      ImageView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.misPodcastsOption;
      RadioButton misPodcastsOption = ViewBindings.findChildViewById(rootView, id);
      if (misPodcastsOption == null) {
        break missingId;
      }

      id = R.id.remoteEmptyDataSetView;
      RelativeLayout remoteEmptyDataSetView = ViewBindings.findChildViewById(rootView, id);
      if (remoteEmptyDataSetView == null) {
        break missingId;
      }

      id = R.id.remotePodcastsOption;
      RadioButton remotePodcastsOption = ViewBindings.findChildViewById(rootView, id);
      if (remotePodcastsOption == null) {
        break missingId;
      }

      id = R.id.remoteSwipeRefreshLayout;
      SwipeRefreshLayout remoteSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rightLottieBandAnimationView;
      LottieAnimationView rightLottieBandAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rightLottieBandAnimationView == null) {
        break missingId;
      }

      id = R.id.segmented_selector;
      SegmentedGroup segmentedSelector = ViewBindings.findChildViewById(rootView, id);
      if (segmentedSelector == null) {
        break missingId;
      }

      id = R.id.slidingRightLocalRecyclerView;
      RecyclerView slidingRightLocalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slidingRightLocalRecyclerView == null) {
        break missingId;
      }

      id = R.id.slidingRightRecyclerView;
      RecyclerView slidingRightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slidingRightRecyclerView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view.
      return new NavDrawerRightBinding((RelativeLayout) rootView, firstView, helper1, helper2,
          localEmptyDataSetView, localSwipeRefreshLayout, logoRadioMarca, menuRight, mic, mic2,
          misPodcastsOption, remoteEmptyDataSetView, remotePodcastsOption, remoteSwipeRefreshLayout,
          rightLottieBandAnimationView, segmentedSelector, slidingRightLocalRecyclerView,
          slidingRightRecyclerView);
    }
    // getResourceName turns the int id into package:id/name form; for example, if mic2 were absent
    // the message would end in ":id/mic2".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists after this, because the constructor never runs when a lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
