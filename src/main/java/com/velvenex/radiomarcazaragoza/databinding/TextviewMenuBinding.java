/*
 * Wraps the textview_menu layout so code reaches its views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind, which
 * checks the required children and then builds the holder. bind also works on a view that was
 * inflated elsewhere.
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

public final class TextviewMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout menuItemContainer;

    @NonNull
    public final TextView menuItemTextView;

    @NonNull
    public final View view12;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup has
     * returned a non-null view.
     */
    private TextviewMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout menuItemContainer,
            @NonNull TextView menuItemTextView, @NonNull View view12) {
        this.rootView = rootView;
        this.menuItemContainer = menuItemContainer;
        this.menuItemTextView = menuItemTextView;
        this.view12 = view12;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with parent null and attachToParent false, the addView step is
        // skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextviewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that the returned root is the inflated view itself and not
        // parent, which is what bind needs; parent still supplies layout params.
        View root = inflater.inflate(R.layout.textview_menu, parent, false);
        // parent must be non-null when this flag is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextviewMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        ConstraintLayout menuItemContainer = (ConstraintLayout) rootView;
        // The root is cast rather than searched for, because findChildViewById only looks below
        // the root. A root that is not a ConstraintLayout therefore fails with ClassCastException
        // before any id is checked.
        int id;
        // Each failed lookup breaks out with id still set to the missing view's id, so the code
        // after the block can name it.
        missingId: {
            id = R.id.menuItemTextView;
            TextView menuItemTextView = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTextView == null) {
                break missingId;
            }

            id = R.id.view12;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            return new TextviewMenuBinding((ConstraintLayout) rootView, menuItemContainer, menuItemTextView, view12);

        }
        // getResourceName gives package:type/name form, so a missing view12 is reported by a name
        // ending in id/view12.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
