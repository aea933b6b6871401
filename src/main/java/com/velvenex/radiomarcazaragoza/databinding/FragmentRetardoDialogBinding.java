/*
 * Binds the fragment_retardo_dialog layout, whose root is a ScrollView, to nine typed child-view
 * fields. inflate builds the tree and passes the root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all nine are present. The first missing id ends the
 * lookups and is reported in a NullPointerException. Instances are only created through bind and
 * then just hold the references.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.radiomarcazaragoza.R;

public final class FragmentRetardoDialogBinding implements ViewBinding {
  /**
   * Top-level view, the object handed to bind, cast to ScrollView; getRoot returns it with that
   * narrowed type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cancelarCardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView especieTextView;

  @NonNull
  public final CardView recyclerCV;

  @NonNull
  public final ConstraintLayout retardoCountDownCL;

  @NonNull
  public final TextView retardoTextView;

  @NonNull
  public final RecyclerView tiempoRetardoRecyclerView;

  @NonNull
  public final TextView tituloRetardoTextView;

  /**
   * Private, so the only way in is bind, which guarantees none of these arguments is null. Three
   * are TextViews in a row, so argument order matters.
   */
  private FragmentRetardoDialogBinding(@NonNull ScrollView rootView,
      @NonNull CardView cancelarCardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView countDownText, @NonNull TextView especieTextView,
      @NonNull CardView recyclerCV, @NonNull ConstraintLayout retardoCountDownCL,
      @NonNull TextView retardoTextView, @NonNull RecyclerView tiempoRetardoRecyclerView,
      @NonNull TextView tituloRetardoTextView) {
    this.rootView = rootView;
    this.cancelarCardView = cancelarCardView;
    this.constraintLayout = constraintLayout;
    this.countDownText = countDownText;
    this.especieTextView = especieTextView;
    this.recyclerCV = recyclerCV;
    this.retardoCountDownCL = retardoCountDownCL;
    this.retardoTextView = retardoTextView;
    this.tiempoRetardoRecyclerView = tiempoRetardoRecyclerView;
    this.tituloRetardoTextView = tituloRetardoTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetardoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching; the caller places
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetardoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout params, and the
    // addView below does any attaching, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_retardo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetardoDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // Checks run in the order written, and each failure exits at once; if cancelarCardView and
    // tituloRetardoTextView are both missing, only cancelarCardView is named.
    missingId: {
      id = R.id.cancelarCardView;
      CardView cancelarCardView = ViewBindings.findChildViewById(rootView, id);
      if (cancelarCardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.countDownText;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.especieTextView;
      TextView especieTextView = ViewBindings.findChildViewById(rootView, id);
      if (especieTextView == null) {
        break missingId;
      }

      id = R.id.recyclerCV;
      CardView recyclerCV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCV == null) {
        break missingId;
      }

      id = R.id.retardoCountDownCL;
      ConstraintLayout retardoCountDownCL = ViewBindings.findChildViewById(rootView, id);
      if (retardoCountDownCL == null) {
        break missingId;
      }

      id = R.id.retardoTextView;
      TextView retardoTextView = ViewBindings.findChildViewById(rootView, id);
      if (retardoTextView == null) {
        break missingId;
      }

      id = R.id.tiempoRetardoRecyclerView;
      // The result is cast to RecyclerView on assignment; a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      RecyclerView tiempoRetardoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tiempoRetardoRecyclerView == null) {
        break missingId;
      }

      id = R.id.tituloRetardoTextView;
      TextView tituloRetardoTextView = ViewBindings.findChildViewById(rootView, id);
      if (tituloRetardoTextView == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast needs the root to be a ScrollView, matching the field
      // and getRoot; any other root type throws ClassCastException.
      return new FragmentRetardoDialogBinding((ScrollView) rootView, cancelarCardView,
          constraintLayout, countDownText, especieTextView, recyclerCV, retardoCountDownCL,
          retardoTextView, tiempoRetardoRecyclerView, tituloRetardoTextView);
    }
    // id keeps the value of the failed lookup, and getResourceName gives its readable resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
