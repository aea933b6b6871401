/*
 * Binds the dialog_base_scroll layout to typed fields. The views, types, lookup order and failure
 * handling match the dialog_base holder; only the inflated layout resource differs. Inflation goes
 * through inflate, which optionally attaches the tree and then calls bind. bind searches the tree
 * for each required id, reports the first one that is missing, and casts the root to
 * ConstraintLayout only when building the result. Every field is final, so a holder keeps pointing
 * at the views found when it was created.
 */
package com.velvenex.tooolsdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.tooolsdialog.R;

public final class DialogBaseScrollBinding implements ViewBinding {
    /**
     * Reached through getRoot. This is the top-level view passed to bind, not the
     * baseConstraintLayout found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All public fields are guaranteed non-null, because the constructor is only called once every
     * lookup in bind has produced a view.
     */
    @NonNull
    public final CardView baseCardView;

    @NonNull
    public final ConstraintLayout baseConstraintLayout;

    @NonNull
    public final ConstraintLayout buttonsContraintLayout;

    @NonNull
    public final ConstraintLayout contentConstraintLayout;

    @NonNull
    public final TextView descripcionTextView;

    @NonNull
    public final ImageView dialogImageView;

    /**
     * Guideline is a zero-size positioning helper for ConstraintLayout. Because it is a View with
     * an id, bind still requires it to be present.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CardView iconCardView;

    /**
     * The button fields pair a CardView with its TextView in one-, two- and three-button sets.
     * bind requires all of these views to exist at the same time.
     */
    @NonNull
    public final CardView oneButtonCardView;

    @NonNull
    public final TextView oneButtonTextView;

    @NonNull
    public final CardView threeButtonBottomCardView;

    @NonNull
    public final TextView threeButtonBottomTextView;

    @NonNull
    public final CardView threeButtonMiddleCardView;

    @NonNull
    public final TextView threeButtonMiddleTextView;

    @NonNull
    public final CardView threeButtonTopCardView;

    @NonNull
    public final TextView threeButtonTopTextView;

    @NonNull
    public final ConstraintLayout threeButtonsConstraintLayout;

    @NonNull
    public final TextView tituloTextView;

    @NonNull
    public final CardView twoButtonCancelCardView;

    @NonNull
    public final TextView twoButtonCancelTextView;

    @NonNull
    public final CardView twoButtonSuccessCardView;

    @NonNull
    public final TextView twoButtonSuccessTextView;

    @NonNull
    public final ConstraintLayout twoButtonsConstraintLayout;

    /**
     * Kept private so a holder cannot be created with missing views; bind is the single caller.
     */
    private DialogBaseScrollBinding(@NonNull ConstraintLayout rootView, @NonNull CardView baseCardView,
            @NonNull ConstraintLayout baseConstraintLayout, @NonNull ConstraintLayout buttonsContraintLayout,
            @NonNull ConstraintLayout contentConstraintLayout, @NonNull TextView descripcionTextView,
            @NonNull ImageView dialogImageView, @NonNull Guideline guideline, @NonNull CardView iconCardView,
            @NonNull CardView oneButtonCardView, @NonNull TextView oneButtonTextView,
            @NonNull CardView threeButtonBottomCardView, @NonNull TextView threeButtonBottomTextView,
            @NonNull CardView threeButtonMiddleCardView, @NonNull TextView threeButtonMiddleTextView,
            @NonNull CardView threeButtonTopCardView, @NonNull TextView threeButtonTopTextView,
            @NonNull ConstraintLayout threeButtonsConstraintLayout, @NonNull TextView tituloTextView,
            @NonNull CardView twoButtonCancelCardView, @NonNull TextView twoButtonCancelTextView,
            @NonNull CardView twoButtonSuccessCardView, @NonNull TextView twoButtonSuccessTextView,
            @NonNull ConstraintLayout twoButtonsConstraintLayout) {
        this.rootView = rootView;
        this.baseCardView = baseCardView;
        this.baseConstraintLayout = baseConstraintLayout;
        this.buttonsContraintLayout = buttonsContraintLayout;
        this.contentConstraintLayout = contentConstraintLayout;
        this.descripcionTextView = descripcionTextView;
        this.dialogImageView = dialogImageView;
        this.guideline = guideline;
        this.iconCardView = iconCardView;
        this.oneButtonCardView = oneButtonCardView;
        this.oneButtonTextView = oneButtonTextView;
        this.threeButtonBottomCardView = threeButtonBottomCardView;
        this.threeButtonBottomTextView = threeButtonBottomTextView;
        this.threeButtonMiddleCardView = threeButtonMiddleCardView;
        this.threeButtonMiddleTextView = threeButtonMiddleTextView;
        this.threeButtonTopCardView = threeButtonTopCardView;
        this.threeButtonTopTextView = threeButtonTopTextView;
        this.threeButtonsConstraintLayout = threeButtonsConstraintLayout;
        this.tituloTextView = tituloTextView;
        this.twoButtonCancelCardView = twoButtonCancelCardView;
        this.twoButtonCancelTextView = twoButtonCancelTextView;
        this.twoButtonSuccessCardView = twoButtonSuccessCardView;
        this.twoButtonSuccessTextView = twoButtonSuccessTextView;
        this.twoButtonsConstraintLayout = twoButtonsConstraintLayout;
    }

    /**
     * Returns the root bind was given, typed as ConstraintLayout so callers can use it as a layout
     * directly.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached, since no parent is given and nothing is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which bind
        // requires. A given parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.dialog_base_scroll, parent, false);
        // With this flag set, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument only needs the listed ids somewhere beneath it. Its own type is checked by the
     * cast at the end, so a wrong root type surfaces only after all children were found.
     */
    @NonNull
    public static DialogBaseScrollBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this labelled block skips the return and falls through to the throw,
        // carrying the failing id in id.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. For example, if
            // baseCardView and twoButtonsConstraintLayout are both absent, the message mentions
            // only baseCardView.
            id = R.id.baseCardView;
            CardView baseCardView = ViewBindings.findChildViewById(rootView, id);
            if (baseCardView == null) {
                break missingId;
            }

            id = R.id.baseConstraintLayout;
            // The declared type becomes the unchecked cast target inside findChildViewById. A view
            // with this id but of another class therefore throws ClassCastException at this
            // assignment.
            ConstraintLayout baseConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseConstraintLayout == null) {
                break missingId;
            }

            id = R.id.buttonsContraintLayout;
            ConstraintLayout buttonsContraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContraintLayout == null) {
                break missingId;
            }

            id = R.id.contentConstraintLayout;
            ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentConstraintLayout == null) {
                break missingId;
            }

            id = R.id.descripcionTextView;
            TextView descripcionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descripcionTextView == null) {
                break missingId;
            }

            id = R.id.dialogImageView;
            ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
            if (dialogImageView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iconCardView;
            CardView iconCardView = ViewBindings.findChildViewById(rootView, id);
            if (iconCardView == null) {
                break missingId;
            }

            id = R.id.oneButtonCardView;
            CardView oneButtonCardView = ViewBindings.findChildViewById(rootView, id);
            if (oneButtonCardView == null) {
                break missingId;
            }

            // The text view is checked separately from its card, so a layout that has
            // oneButtonCardView but lacks this view still fails with this id.
            id = R.id.oneButtonTextView;
            TextView oneButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (oneButtonTextView == null) {
                break missingId;
            }

            id = R.id.threeButtonBottomCardView;
            CardView threeButtonBottomCardView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonBottomCardView == null) {
                break missingId;
            }

            id = R.id.threeButtonBottomTextView;
            TextView threeButtonBottomTextView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonBottomTextView == null) {
                break missingId;
            }

            id = R.id.threeButtonMiddleCardView;
            CardView threeButtonMiddleCardView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonMiddleCardView == null) {
                break missingId;
            }

            id = R.id.threeButtonMiddleTextView;
            TextView threeButtonMiddleTextView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonMiddleTextView == null) {
                break missingId;
            }

            id = R.id.threeButtonTopCardView;
            CardView threeButtonTopCardView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonTopCardView == null) {
                break missingId;
            }

            id = R.id.threeButtonTopTextView;
            TextView threeButtonTopTextView = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonTopTextView == null) {
                break missingId;
            }

            id = R.id.threeButtonsConstraintLayout;
            ConstraintLayout threeButtonsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (threeButtonsConstraintLayout == null) {
                break missingId;
            }

            id = R.id.tituloTextView;
            TextView tituloTextView = ViewBindings.findChildViewById(rootView, id);
            if (tituloTextView == null) {
                break missingId;
            }

            id = R.id.twoButtonCancelCardView;
            CardView twoButtonCancelCardView = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonCancelCardView == null) {
                break missingId;
            }

            id = R.id.twoButtonCancelTextView;
            TextView twoButtonCancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonCancelTextView == null) {
                break missingId;
            }

            id = R.id.twoButtonSuccessCardView;
            CardView twoButtonSuccessCardView = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonSuccessCardView == null) {
                break missingId;
            }

            id = R.id.twoButtonSuccessTextView;
            TextView twoButtonSuccessTextView = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonSuccessTextView == null) {
                break missingId;
            }

            id = R.id.twoButtonsConstraintLayout;
            ConstraintLayout twoButtonsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonsConstraintLayout == null) {
                break missingId;
            }

            // Only a run where every lookup succeeded gets here. A root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new DialogBaseScrollBinding((ConstraintLayout) rootView, baseCardView, baseConstraintLayout,
                    buttonsContraintLayout, contentConstraintLayout, descripcionTextView, dialogImageView, guideline,
                    iconCardView, oneButtonCardView, oneButtonTextView, threeButtonBottomCardView,
                    threeButtonBottomTextView, threeButtonMiddleCardView, threeButtonMiddleTextView,
                    threeButtonTopCardView, threeButtonTopTextView, threeButtonsConstraintLayout, tituloTextView,
                    twoButtonCancelCardView, twoButtonCancelTextView, twoButtonSuccessCardView,
                    twoButtonSuccessTextView, twoButtonsConstraintLayout);
        }
        // id still holds the value set just before the failing lookup. getResourceName renders it
        // as package:type/name, for example ending in id/baseCardView.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked NullPointerException, so it reaches callers of inflate and bind
        // without any declared throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
