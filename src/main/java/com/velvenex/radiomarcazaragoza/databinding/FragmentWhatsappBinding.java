/*
 * Binds the fragment_whatsapp layout, whose root is a ConstraintLayout. bind finds four children
 * by ID in declaration order, stops at the first missing one and names it in the thrown error. It
 * fills prueba2 from the root itself rather than by lookup. The inflate overloads build the tree
 * and route it through bind.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.radiomarcazaragoza.R;

public final class FragmentWhatsappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonCardView;

  @NonNull
  public final ConstraintLayout prueba1;

  /**
   * Always the same object as rootView, so getRoot and prueba2 reach one view.
   */
  @NonNull
  public final ConstraintLayout prueba2;

  @NonNull
  public final TextView textAddWhatsapp;

  @NonNull
  public final TextView textWhatsapp;

  private FragmentWhatsappBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonCardView, @NonNull ConstraintLayout prueba1,
      @NonNull ConstraintLayout prueba2, @NonNull TextView textAddWhatsapp,
      @NonNull TextView textWhatsapp) {
    this.rootView = rootView;
    this.buttonCardView = buttonCardView;
    this.prueba1 = prueba1;
    this.prueba2 = prueba2;
    this.textAddWhatsapp = textAddWhatsapp;
    this.textWhatsapp = textWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      id = R.id.buttonCardView;
      CardView buttonCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardView == null) {
        break missingId;
      }

      id = R.id.prueba1;
      ConstraintLayout prueba1 = ViewBindings.findChildViewById(rootView, id);
      if (prueba1 == null) {
        break missingId;
      }

      // Taken from the root, so there is no null check and id is left at R.id.prueba1. A root of
      // another class throws ClassCastException here, before the two TextViews are searched.
      ConstraintLayout prueba2 = (ConstraintLayout) rootView;

      id = R.id.textAddWhatsapp;
      TextView textAddWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textAddWhatsapp == null) {
        break missingId;
      }

      id = R.id.textWhatsapp;
      TextView textWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsapp == null) {
        break missingId;
      }

      return new FragmentWhatsappBinding((ConstraintLayout) rootView, buttonCardView, prueba1,
          prueba2, textAddWhatsapp, textWhatsapp);
    }
    // Reached only after a break. For example, when only the last child is missing, id is
    // R.id.textWhatsapp and the message ends in id/textWhatsapp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
