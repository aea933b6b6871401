/*
 * Wraps the toolbar layout, whose root is itself a Toolbar, in a holder with typed fields. The
 * inflate overloads inflate the layout, optionally attach it, and pass the tree to bind. bind
 * resolves the two child views by id, takes the root by cast, and throws if a child is absent. The
 * same Toolbar object is returned by getRoot and stored in the toolbar field.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;
import com.velvenex.radiomarcazaragoza.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final IconTextView slidingMenuRightButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarLogo;

    /**
     * Only bind calls this, and only once all of its arguments are known to be non-null.
     */
    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull IconTextView slidingMenuRightButton,
            @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo) {
        this.rootView = rootView;
        this.slidingMenuRightButton = slidingMenuRightButton;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the tree stays detached until the caller places
        // getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false gives the root matching layout params,
        // but inflate still returns the inflated Toolbar for bind.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // slidingMenuRightButton is checked before the root is cast, so with a missing button and
        // a wrong root type the missing-id error is the one reported.
        missingId: {
            id = R.id.slidingMenuRightButton;
            // The assigned type drives the unchecked cast inside findChildViewById, so a view with
            // this id but another class fails here with ClassCastException.
            IconTextView slidingMenuRightButton = ViewBindings.findChildViewById(rootView, id);
            if (slidingMenuRightButton == null) {
                break missingId;
            }

            // The root is cast instead of looked up because findChildViewById searches only below
            // it.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.toolbarLogo;
            ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLogo == null) {
                break missingId;
            }

            return new ToolbarBinding((Toolbar) rootView, slidingMenuRightButton, toolbar, toolbarLogo);
        }
        // id holds whichever lookup failed last, and getResourceName turns it into a readable
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
