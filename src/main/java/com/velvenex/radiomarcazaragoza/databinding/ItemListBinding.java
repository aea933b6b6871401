/*
 * Binds the item_list layout: a ConstraintLayout root with an ImageView and a TextView, both
 * required. The inflate overloads build the tree and call bind, which looks up podcast_image and
 * then podcast_nombre and constructs the binding only when both exist.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvenex.radiomarcazaragoza.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView podcastNombre;

  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView podcastImage,
      @NonNull TextView podcastNombre) {
    this.rootView = rootView;
    this.podcastImage = podcastImage;
    this.podcastNombre = podcastNombre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind gets this layout's own root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // The IDs are underscored while the fields are camelCase: podcast_image fills podcastImage
      // and podcast_nombre fills podcastNombre.
      id = R.id.podcast_image;
      ImageView podcastImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.podcast_nombre;
      TextView podcastNombre = ViewBindings.findChildViewById(rootView, id);
      if (podcastNombre == null) {
        break missingId;
      }

      // Cast only after both lookups succeed; a root of another class throws ClassCastException
      // instead of the missing-view error.
      return new ItemListBinding((ConstraintLayout) rootView, podcastImage, podcastNombre);
    }
    // If only podcast_nombre is absent, id still holds R.id.podcast_nombre and the message ends in
    // id/podcast_nombre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
