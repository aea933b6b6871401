package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.velvenex.radiomarcazaragoza.R;

/**
 * Binding for R.layout.activity_main: the DrawerLayout root with the content holder, the two
 * drawers and the ad overlays. The toolbar and both drawer menus are included layouts, bound
 * through their own binding classes. The field drawerLayout is the root itself.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout adFullscreenContainer;

  @NonNull
  public final ImageView adFullscreenImageView;

  @NonNull
  public final ImageView byVelvenexContent;

  @NonNull
  public final ImageView cerrarAdsImageView;

  @NonNull
  public final ImageView closeImageFullScreen;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final FrameLayout navigationViewLeft;

  @NonNull
  public final FrameLayout navigationViewRight;

  @NonNull
  public final NavDrawerLeftBinding navleft;

  @NonNull
  public final NavDrawerRightBinding navright;

  @NonNull
  public final TextView numAdsTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout videoAdsCL;

  @NonNull
  public final StyledPlayerView videoAdsExoplayer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout adFullscreenContainer, @NonNull ImageView adFullscreenImageView,
      @NonNull ImageView byVelvenexContent, @NonNull ImageView cerrarAdsImageView,
      @NonNull ImageView closeImageFullScreen, @NonNull RelativeLayout content,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull RelativeLayout holder, @NonNull FrameLayout navigationViewLeft,
      @NonNull FrameLayout navigationViewRight, @NonNull NavDrawerLeftBinding navleft,
      @NonNull NavDrawerRightBinding navright, @NonNull TextView numAdsTextView,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout videoAdsCL,
      @NonNull StyledPlayerView videoAdsExoplayer) {
    this.rootView = rootView;
    this.adFullscreenContainer = adFullscreenContainer;
    this.adFullscreenImageView = adFullscreenImageView;
    this.byVelvenexContent = byVelvenexContent;
    this.cerrarAdsImageView = cerrarAdsImageView;
    this.closeImageFullScreen = closeImageFullScreen;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.holder = holder;
    this.navigationViewLeft = navigationViewLeft;
    this.navigationViewRight = navigationViewRight;
    this.navleft = navleft;
    this.navright = navright;
    this.numAdsTextView = numAdsTextView;
    this.toolbar = toolbar;
    this.videoAdsCL = videoAdsCL;
    this.videoAdsExoplayer = videoAdsExoplayer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and attached only when asked. A caller that passes true must also pass a
    // parent that is not null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id is set before each lookup so that breaking out of the block leaves the failing view's ID
    // for the error message.
    missingId: {
      id = R.id.adFullscreenContainer;
      ConstraintLayout adFullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFullscreenContainer == null) {
        break missingId;
      }

      id = R.id.adFullscreenImageView;
      ImageView adFullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (adFullscreenImageView == null) {
        break missingId;
      }

      id = R.id.byVelvenexContent;
      ImageView byVelvenexContent = ViewBindings.findChildViewById(rootView, id);
      if (byVelvenexContent == null) {
        break missingId;
      }

      id = R.id.cerrarAdsImageView;
      ImageView cerrarAdsImageView = ViewBindings.findChildViewById(rootView, id);
      if (cerrarAdsImageView == null) {
        break missingId;
      }

      id = R.id.closeImageFullScreen;
      ImageView closeImageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeImageFullScreen == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // drawerLayout is the root itself, so it is cast, not looked up, and leaves id unchanged.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.navigationViewLeft;
      FrameLayout navigationViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewLeft == null) {
        break missingId;
      }

      id = R.id.navigationViewRight;
      FrameLayout navigationViewRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewRight == null) {
        break missingId;
      }

      // The included layouts carry the include tag's ID on their root, and their own bindings
      // check the views inside them.
      id = R.id.navleft;
      View navleft = ViewBindings.findChildViewById(rootView, id);
      if (navleft == null) {
        break missingId;
      }
      NavDrawerLeftBinding binding_navleft = NavDrawerLeftBinding.bind(navleft);

      id = R.id.navright;
      View navright = ViewBindings.findChildViewById(rootView, id);
      if (navright == null) {
        break missingId;
      }
      NavDrawerRightBinding binding_navright = NavDrawerRightBinding.bind(navright);

      id = R.id.numAdsTextView;
      TextView numAdsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numAdsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.videoAdsCL;
      ConstraintLayout videoAdsCL = ViewBindings.findChildViewById(rootView, id);
      if (videoAdsCL == null) {
        break missingId;
      }

      id = R.id.videoAdsExoplayer;
      StyledPlayerView videoAdsExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoAdsExoplayer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adFullscreenContainer,
          adFullscreenImageView, byVelvenexContent, cerrarAdsImageView, closeImageFullScreen,
          content, drawerLayout, fragmentContainer, holder, navigationViewLeft, navigationViewRight,
          binding_navleft, binding_navright, numAdsTextView, binding_toolbar, videoAdsCL,
          videoAdsExoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
