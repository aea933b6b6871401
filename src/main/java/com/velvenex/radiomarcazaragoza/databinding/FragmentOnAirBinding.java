/*
 * Binds the fragment_on_air layout to 35 typed child-view fields plus its ConstraintLayout root.
 * Both inflate overloads build the view tree and hand the root to bind. bind looks up every child
 * by id in one fixed sequence and calls the private constructor only after each lookup has
 * returned a view. The first missing id stops the sequence and turns into a NullPointerException
 * that names it. Once built, the binding only holds these references and changes none of them.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.stefanodp91.android.circularseekbar.CircularSeekBar;
import com.velvenex.radiomarcazaragoza.R;
import com.wang.avi.AVLoadingIndicatorView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class FragmentOnAirBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object given to bind, cast to ConstraintLayout and
   * returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the leading capital of its id, so it reads like a type name, but it is an
   * ordinary instance field like the rest.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayoutContainer;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final ConstraintLayout circleContainer;

  @NonNull
  public final CircularSeekBar circularSeekBar;

  @NonNull
  public final TextView currentTimeTextview;

  @NonNull
  public final ConstraintLayout delayContainer;

  @NonNull
  public final TextView delayCountTV;

  @NonNull
  public final ImageView delayIcon;

  /**
   * Each delay step (minus 1, minus 5, plus 1, plus 5) has two TextView fields, one bound to the
   * id that contains Disabled; bind requires both views of every pair, so a layout can't drop
   * either variant.
   */
  @NonNull
  public final TextView delayMinus1DisabledTextView;

  @NonNull
  public final TextView delayMinus1TextView;

  @NonNull
  public final TextView delayMinus5DisabledTextView;

  @NonNull
  public final TextView delayMinus5TextView;

  @NonNull
  public final TextView delayPlus1DisabledTextView;

  @NonNull
  public final TextView delayPlus1TextView;

  @NonNull
  public final TextView delayPlus5DisabledTextView;

  @NonNull
  public final TextView delayPlus5TextView;

  @NonNull
  public final ConstraintLayout delayTotalContainer;

  @NonNull
  public final TextView delayTotalTV;

  @NonNull
  public final TextView detailsTitle;

  /**
   * The four Guideline fields are ConstraintLayout helpers rather than visible widgets, yet bind
   * treats them like every other child, so removing a guideline from the layout makes the whole
   * bind fail.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ConstraintLayout nextConstraintLayout;

  @NonNull
  public final TextView onairTextview;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ConstraintLayout playPauseContainer;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ConstraintLayout prevConstraintLayout;

  @NonNull
  public final PulsatorLayout pulsator;

  @NonNull
  public final TextView secondTV;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView totalTimeTextview;

  /**
   * Takes the root and then all 35 children in field order. The arguments are positional and many
   * share a type (TextView, ConstraintLayout, ImageView), so reordering them here or in the call
   * in bind would compile yet silently swap views between fields.
   */
  private FragmentOnAirBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutContainer, @NonNull ImageView albumArt,
      @NonNull ConstraintLayout circleContainer, @NonNull CircularSeekBar circularSeekBar,
      @NonNull TextView currentTimeTextview, @NonNull ConstraintLayout delayContainer,
      @NonNull TextView delayCountTV, @NonNull ImageView delayIcon,
      @NonNull TextView delayMinus1DisabledTextView, @NonNull TextView delayMinus1TextView,
      @NonNull TextView delayMinus5DisabledTextView, @NonNull TextView delayMinus5TextView,
      @NonNull TextView delayPlus1DisabledTextView, @NonNull TextView delayPlus1TextView,
      @NonNull TextView delayPlus5DisabledTextView, @NonNull TextView delayPlus5TextView,
      @NonNull ConstraintLayout delayTotalContainer, @NonNull TextView delayTotalTV,
      @NonNull TextView detailsTitle, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull ImageView next,
      @NonNull ConstraintLayout nextConstraintLayout, @NonNull TextView onairTextview,
      @NonNull ImageView playPause, @NonNull ConstraintLayout playPauseContainer,
      @NonNull ImageView prev, @NonNull ConstraintLayout prevConstraintLayout,
      @NonNull PulsatorLayout pulsator, @NonNull TextView secondTV,
      @NonNull LinearLayout timeContainer, @NonNull TextView totalTimeTextview) {
    this.rootView = rootView;
    this.ConstraintLayoutContainer = ConstraintLayoutContainer;
    this.albumArt = albumArt;
    this.circleContainer = circleContainer;
    this.circularSeekBar = circularSeekBar;
    this.currentTimeTextview = currentTimeTextview;
    this.delayContainer = delayContainer;
    this.delayCountTV = delayCountTV;
    this.delayIcon = delayIcon;
    this.delayMinus1DisabledTextView = delayMinus1DisabledTextView;
    this.delayMinus1TextView = delayMinus1TextView;
    this.delayMinus5DisabledTextView = delayMinus5DisabledTextView;
    this.delayMinus5TextView = delayMinus5TextView;
    this.delayPlus1DisabledTextView = delayPlus1DisabledTextView;
    this.delayPlus1TextView = delayPlus1TextView;
    this.delayPlus5DisabledTextView = delayPlus5DisabledTextView;
    this.delayPlus5TextView = delayPlus5TextView;
    this.delayTotalContainer = delayTotalContainer;
    this.delayTotalTV = delayTotalTV;
    this.detailsTitle = detailsTitle;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.loadingView = loadingView;
    this.next = next;
    this.nextConstraintLayout = nextConstraintLayout;
    this.onairTextview = onairTextview;
    this.playPause = playPause;
    this.playPauseContainer = playPauseContainer;
    this.prev = prev;
    this.prevConstraintLayout = prevConstraintLayout;
    this.pulsator = pulsator;
    this.secondTV = secondTV;
    this.timeContainer = timeContainer;
    this.totalTimeTextview = totalTimeTextview;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnAirBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached and without layout params from a container;
    // the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Parent is passed only to shape the root's layout
    // params, and the addView below attaches when asked, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnAirBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order written, and only the first missing id is reported; if both
    // delayIcon and pulsator are absent, delayIcon is checked first, so the message names
    // delayIcon and pulsator is never looked up.
    missingId: {
      id = R.id.ConstraintLayoutContainer;
      ConstraintLayout ConstraintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutContainer == null) {
        break missingId;
      }

      // The id album_art becomes the field albumArt: the lookup uses the id as written, the field
      // its camel-case form.
      id = R.id.album_art;
      ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.circle_container;
      ConstraintLayout circleContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.circularSeekBar;
      // findChildViewById returns whatever view carries the id, and the assignment casts it to the
      // declared type, so a view of another class under circularSeekBar throws ClassCastException
      // here rather than the NullPointerException at the end.
      CircularSeekBar circularSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (circularSeekBar == null) {
        break missingId;
      }

      id = R.id.current_time_textview;
      TextView currentTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextview == null) {
        break missingId;
      }

      id = R.id.delayContainer;
      ConstraintLayout delayContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayContainer == null) {
        break missingId;
      }

      id = R.id.delayCountTV;
      TextView delayCountTV = ViewBindings.findChildViewById(rootView, id);
      if (delayCountTV == null) {
        break missingId;
      }

      id = R.id.delayIcon;
      ImageView delayIcon = ViewBindings.findChildViewById(rootView, id);
      if (delayIcon == null) {
        break missingId;
      }

      // The enabled and disabled variants are separate views, each with its own lookup and null
      // check, so either one alone can be the id reported as missing.
      id = R.id.delayMinus1DisabledTextView;
      TextView delayMinus1DisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (delayMinus1DisabledTextView == null) {
        break missingId;
      }

      id = R.id.delayMinus1TextView;
      TextView delayMinus1TextView = ViewBindings.findChildViewById(rootView, id);
      if (delayMinus1TextView == null) {
        break missingId;
      }

      id = R.id.delayMinus5DisabledTextView;
      TextView delayMinus5DisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (delayMinus5DisabledTextView == null) {
        break missingId;
      }

      id = R.id.delayMinus5TextView;
      TextView delayMinus5TextView = ViewBindings.findChildViewById(rootView, id);
      if (delayMinus5TextView == null) {
        break missingId;
      }

      id = R.id.delayPlus1DisabledTextView;
      TextView delayPlus1DisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (delayPlus1DisabledTextView == null) {
        break missingId;
      }

      id = R.id.delayPlus1TextView;
      TextView delayPlus1TextView = ViewBindings.findChildViewById(rootView, id);
      if (delayPlus1TextView == null) {
        break missingId;
      }

      id = R.id.delayPlus5DisabledTextView;
      TextView delayPlus5DisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (delayPlus5DisabledTextView == null) {
        break missingId;
      }

      id = R.id.delayPlus5TextView;
      TextView delayPlus5TextView = ViewBindings.findChildViewById(rootView, id);
      if (delayPlus5TextView == null) {
        break missingId;
      }

      id = R.id.delayTotalContainer;
      ConstraintLayout delayTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayTotalContainer == null) {
        break missingId;
      }

      id = R.id.delayTotalTV;
      TextView delayTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (delayTotalTV == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      // Guidelines are found with the same child lookup as visible views; nothing here skips or
      // defaults them.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AVLoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextConstraintLayout;
      ConstraintLayout nextConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextConstraintLayout == null) {
        break missingId;
      }

      id = R.id.onair_textview;
      TextView onairTextview = ViewBindings.findChildViewById(rootView, id);
      if (onairTextview == null) {
        break missingId;
      }

      id = R.id.playPause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playPauseContainer;
      ConstraintLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.prevConstraintLayout;
      ConstraintLayout prevConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pulsator;
      // PulsatorLayout comes from the pulsator4droid library; the view under this id must be of
      // that class for the assignment to succeed.
      PulsatorLayout pulsator = ViewBindings.findChildViewById(rootView, id);
      if (pulsator == null) {
        break missingId;
      }

      id = R.id.secondTV;
      TextView secondTV = ViewBindings.findChildViewById(rootView, id);
      if (secondTV == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // Last of the 35 checks; getting past it means every child was found and the constructor
      // receives no null argument.
      id = R.id.total_time_textview;
      TextView totalTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTextview == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, matching the rootView field and
      // getRoot's return type; any other root throws ClassCastException.
      return new FragmentOnAirBinding((ConstraintLayout) rootView, ConstraintLayoutContainer,
          albumArt, circleContainer, circularSeekBar, currentTimeTextview, delayContainer,
          delayCountTV, delayIcon, delayMinus1DisabledTextView, delayMinus1TextView,
          delayMinus5DisabledTextView, delayMinus5TextView, delayPlus1DisabledTextView,
          delayPlus1TextView, delayPlus5DisabledTextView, delayPlus5TextView, delayTotalContainer,
          delayTotalTV, detailsTitle, guideline2, guideline3, guideline4, guideline5, loadingView,
          next, nextConstraintLayout, onairTextview, playPause, playPauseContainer, prev,
          prevConstraintLayout, pulsator, secondTV, timeContainer, totalTimeTextview);
    }
    // Reached only through a break; id still holds the id whose lookup failed, and getResourceName
    // turns it into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
