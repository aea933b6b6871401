/*
 * Holds typed references to the views of the dialog_base layout: a root ConstraintLayout, cards
 * and containers, a title, description and image, and card/text pairs grouped as one-, two- and
 * three-button sets. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and hands the tree to bind. bind looks up every child id in a fixed order, stops at the first
 * missing one, and throws with that id's resource name. Otherwise it casts the root and passes
 * everything to the private constructor. The result has no mutable state: every field is final and
 * set once.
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

public final class DialogBaseBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the layout's top ConstraintLayout and is
     * separate from baseConstraintLayout, which bind finds somewhere below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and never null after construction, because bind builds the holder
     * only when every lookup succeeded, so callers need no null checks.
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
     * Guideline is a ConstraintLayout helper, but it is a View with an id, so bind finds and
     * requires it like every other child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CardView iconCardView;

    /**
     * The one-, two- and three-button fields come in CardView and TextView pairs. bind requires
     * every pair, in every set, to be present in the layout together.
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
     * Private, so the only way to get an instance is through bind or the inflate methods that call
     * it.
     */
    private DialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView baseCardView,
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
     * Returns the same view that bind received, already cast to ConstraintLayout, so callers can
     * use it as a layout without casting.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree; the caller attaches getRoot later, for example as a dialog's
        // content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root rather than parent.
        // parent, when given, still supplies the layout params the root is measured with.
        View root = inflater.inflate(R.layout.dialog_base, parent, false);
        // parent must be non-null when this flag is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the ids below. The root must be a ConstraintLayout,
     * but that cast only happens when the holder is built, after all lookups have passed.
     */
    @NonNull
    public static DialogBaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup breaks out of this labelled block. Only a full pass reaches the return
        // inside it, so the code after the block runs solely on failure.
        missingId: {
            // id is overwritten before every lookup, so on break it names the first id not found.
            // If both guideline and tituloTextView are absent, only guideline is reported.
            id = R.id.baseCardView;
            CardView baseCardView = ViewBindings.findChildViewById(rootView, id);
            if (baseCardView == null) {
                break missingId;
            }

            id = R.id.baseConstraintLayout;
            // findChildViewById casts to the assigned type unchecked, so a view with this id but a
            // different class fails here with ClassCastException instead of the missing-id error.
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

            // A card can be found while its text view is missing; the pair is checked one view at
            // a time, so such a layout still fails here with this id.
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

            // Reached only when every lookup returned a view. A root that is not a
            // ConstraintLayout throws ClassCastException here, after every child was found.
            return new DialogBaseBinding((ConstraintLayout) rootView, baseCardView, baseConstraintLayout,
                    buttonsContraintLayout, contentConstraintLayout, descripcionTextView, dialogImageView, guideline,
                    iconCardView, oneButtonCardView, oneButtonTextView, threeButtonBottomCardView,
                    threeButtonBottomTextView, threeButtonMiddleCardView, threeButtonMiddleTextView,
                    threeButtonTopCardView, threeButtonTopTextView, threeButtonsConstraintLayout, tituloTextView,
                    twoButtonCancelCardView, twoButtonCancelTextView, twoButtonSuccessCardView,
                    twoButtonSuccessTextView, twoButtonsConstraintLayout);
        }
        // getResourceName returns package:type/name, so a missing guideline yields a message
        // ending in id/guideline.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it propagates out of either inflate overload as well as
        // direct bind calls.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
