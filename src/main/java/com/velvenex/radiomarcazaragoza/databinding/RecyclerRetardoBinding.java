/*
 * Binds the recycler_retardo layout: a ConstraintLayout root holding a TextView numberTextView and
 * a plain View under the id view. bind checks numberTextView and then view, and stops at the first
 * one that is missing. parentConstraintLayout is not looked up; it is the root itself, so it and
 * getRoot return the same object.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.radiomarcazaragoza.R;

public final class RecyclerRetardoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private RecyclerRetardoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numberTextView, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.numberTextView = numberTextView;
    this.parentConstraintLayout = parentConstraintLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRetardoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRetardoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is this layout's root and not parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.recycler_retardo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRetardoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // The root is reused without a lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException after numberTextView was already found.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.view;
      // The search runs only below the root, so an id set on the root itself would never match
      // here.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RecyclerRetardoBinding((ConstraintLayout) rootView, numberTextView,
          parentConstraintLayout, view);
    }
    // For example, with view absent, id still holds R.id.view and the message ends in ":id/view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
