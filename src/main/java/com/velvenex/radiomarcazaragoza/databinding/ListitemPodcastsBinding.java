/*
 * Binds the listitem_podcasts layout, a RelativeLayout root with six children found by ID, plus
 * slidingRightListitemContainer, which is the root itself. The inflate overloads build the tree
 * and pass it to bind. bind checks the children in declaration order, stops at the first missing
 * one and names its ID in a NullPointerException, and otherwise builds the binding. downloadImage,
 * timeImage and downloadingView use classes from the imported libraries, so the layout must
 * declare those classes, or subclasses, at those IDs.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;
import com.velvenex.radiomarcazaragoza.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ListitemPodcastsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containers;

  @NonNull
  public final IconTextView downloadImage;

  @NonNull
  public final AVLoadingIndicatorView downloadingView;

  @NonNull
  public final TextView fechaText;

  @NonNull
  public final TextView nameText;

  /**
   * Same object as rootView, so getRoot and this field reach one view.
   */
  @NonNull
  public final RelativeLayout slidingRightListitemContainer;

  @NonNull
  public final IconTextView timeImage;

  private ListitemPodcastsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containers, @NonNull IconTextView downloadImage,
      @NonNull AVLoadingIndicatorView downloadingView, @NonNull TextView fechaText,
      @NonNull TextView nameText, @NonNull RelativeLayout slidingRightListitemContainer,
      @NonNull IconTextView timeImage) {
    this.rootView = rootView;
    this.containers = containers;
    this.downloadImage = downloadImage;
    this.downloadingView = downloadingView;
    this.fechaText = fechaText;
    this.nameText = nameText;
    this.slidingRightListitemContainer = slidingRightListitemContainer;
    this.timeImage = timeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_podcasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPodcastsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.containers;
      RelativeLayout containers = ViewBindings.findChildViewById(rootView, id);
      if (containers == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      IconTextView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.downloadingView;
      AVLoadingIndicatorView downloadingView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingView == null) {
        break missingId;
      }

      id = R.id.fechaText;
      TextView fechaText = ViewBindings.findChildViewById(rootView, id);
      if (fechaText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it has no null check and leaves id at
      // R.id.nameText. A non-RelativeLayout root throws ClassCastException here, before timeImage
      // is searched.
      RelativeLayout slidingRightListitemContainer = (RelativeLayout) rootView;

      id = R.id.timeImage;
      IconTextView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and slidingRightListitemContainer end up as one
      // object.
      return new ListitemPodcastsBinding((RelativeLayout) rootView, containers, downloadImage,
          downloadingView, fechaText, nameText, slidingRightListitemContainer, timeImage);
    }
    // For example, with every child present except timeImage, id holds R.id.timeImage and the
    // message ends in id/timeImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
