/*
 * Binds the nav_drawer_left layout: inflate builds the tree and hands its root to bind. bind looks
 * up every child by ID in the order the fields are declared and stops at the first one missing,
 * naming its ID in a NullPointerException. Otherwise it passes all of them to the private
 * constructor. Every public field is final and filled by lookup, none being the root itself, so
 * the binding stays tied to the one tree it was built from. Callers read the views through the
 * public fields and the root through getRoot.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;
import com.velvenex.radiomarcazaragoza.R;

/**
 * Binding for R.layout.nav_drawer_left: twenty required children under a RelativeLayout root.
 * byVelvenex, contentBordeLogin and decorationWA are typed only as View, so only View methods can be
 * used on them without a cast.
 */
public final class NavDrawerLeftBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLoginTwitterMain;

  @NonNull
  public final View byVelvenex;

  @NonNull
  public final LinearLayout contMenuDrawer;

  @NonNull
  public final View contentBordeLogin;

  @NonNull
  public final RelativeLayout contentLogin;

  @NonNull
  public final View decorationWA;

  /**
   * IconTextView comes from the imported iconify widget package, so the layout must declare that
   * class, or a subclass, at imgCloseLogin.
   */
  @NonNull
  public final IconTextView imgCloseLogin;

  @NonNull
  public final ImageView imgLoginLeftDrawer;

  @NonNull
  public final TextView loginTwitterBtn;

  @NonNull
  public final ImageView logoRadioMarca;

  @NonNull
  public final TextView navContacto;

  @NonNull
  public final TextView navDirecto;

  @NonNull
  public final TextView navNews;

  @NonNull
  public final TextView navPodcasts;

  @NonNull
  public final TextView navTwitter;

  @NonNull
  public final TextView navWhatsapp;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final ScrollView scrollNavDrawer;

  @NonNull
  public final TextView textHashtagLeftDrawer;

  @NonNull
  public final TextView textNameLeftDrawer;

  /**
   * Private, so instances come only from bind, and the parameter order must match the argument
   * order there. navContacto through navWhatsapp are six adjacent TextView parameters, so swapping
   * two would still compile and bind the wrong views.
   */
  private NavDrawerLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLoginTwitterMain, @NonNull View byVelvenex,
      @NonNull LinearLayout contMenuDrawer, @NonNull View contentBordeLogin,
      @NonNull RelativeLayout contentLogin, @NonNull View decorationWA,
      @NonNull IconTextView imgCloseLogin, @NonNull ImageView imgLoginLeftDrawer,
      @NonNull TextView loginTwitterBtn, @NonNull ImageView logoRadioMarca,
      @NonNull TextView navContacto, @NonNull TextView navDirecto, @NonNull TextView navNews,
      @NonNull TextView navPodcasts, @NonNull TextView navTwitter, @NonNull TextView navWhatsapp,
      @NonNull RecyclerView recyclerMenu, @NonNull ScrollView scrollNavDrawer,
      @NonNull TextView textHashtagLeftDrawer, @NonNull TextView textNameLeftDrawer) {
    this.rootView = rootView;
    this.btnLoginTwitterMain = btnLoginTwitterMain;
    this.byVelvenex = byVelvenex;
    this.contMenuDrawer = contMenuDrawer;
    this.contentBordeLogin = contentBordeLogin;
    this.contentLogin = contentLogin;
    this.decorationWA = decorationWA;
    this.imgCloseLogin = imgCloseLogin;
    this.imgLoginLeftDrawer = imgLoginLeftDrawer;
    this.loginTwitterBtn = loginTwitterBtn;
    this.logoRadioMarca = logoRadioMarca;
    this.navContacto = navContacto;
    this.navDirecto = navDirecto;
    this.navNews = navNews;
    this.navPodcasts = navPodcasts;
    this.navTwitter = navTwitter;
    this.navWhatsapp = navWhatsapp;
    this.recyclerMenu = recyclerMenu;
    this.scrollNavDrawer = scrollNavDrawer;
    this.textHashtagLeftDrawer = textHashtagLeftDrawer;
    this.textNameLeftDrawer = textNameLeftDrawer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives this layout's own root rather
    // than the parent. parent still supplies LayoutParams, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.nav_drawer_left, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing ID; with both
    // recyclerMenu and scrollNavDrawer absent, only recyclerMenu is reported.
    missingId: {
      id = R.id.btnLoginTwitterMain;
      // findChildViewById is generic, so the assigned type is what gets checked: a view of an
      // unrelated class at this ID throws ClassCastException at the assignment.
      LinearLayout btnLoginTwitterMain = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTwitterMain == null) {
        break missingId;
      }

      id = R.id.byVelvenex;
      // Typed as View, so bind accepts any view class at byVelvenex; the same holds for
      // contentBordeLogin and decorationWA.
      View byVelvenex = ViewBindings.findChildViewById(rootView, id);
      if (byVelvenex == null) {
        break missingId;
      }

      id = R.id.contMenuDrawer;
      LinearLayout contMenuDrawer = ViewBindings.findChildViewById(rootView, id);
      if (contMenuDrawer == null) {
        break missingId;
      }

      id = R.id.contentBordeLogin;
      View contentBordeLogin = ViewBindings.findChildViewById(rootView, id);
      if (contentBordeLogin == null) {
        break missingId;
      }

      id = R.id.contentLogin;
      RelativeLayout contentLogin = ViewBindings.findChildViewById(rootView, id);
      if (contentLogin == null) {
        break missingId;
      }

      id = R.id.decorationWA;
      View decorationWA = ViewBindings.findChildViewById(rootView, id);
      if (decorationWA == null) {
        break missingId;
      }

      id = R.id.imgCloseLogin;
      IconTextView imgCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseLogin == null) {
        break missingId;
      }

      id = R.id.imgLoginLeftDrawer;
      ImageView imgLoginLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginLeftDrawer == null) {
        break missingId;
      }

      id = R.id.loginTwitterBtn;
      TextView loginTwitterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginTwitterBtn == null) {
        break missingId;
      }

      id = R.id.logoRadioMarca;
      ImageView logoRadioMarca = ViewBindings.findChildViewById(rootView, id);
      if (logoRadioMarca == null) {
        break missingId;
      }

      // The nav_ IDs are underscored while their fields are camelCase, e.g. nav_contacto fills
      // navContacto.
      id = R.id.nav_contacto;
      TextView navContacto = ViewBindings.findChildViewById(rootView, id);
      if (navContacto == null) {
        break missingId;
      }

      id = R.id.nav_directo;
      TextView navDirecto = ViewBindings.findChildViewById(rootView, id);
      if (navDirecto == null) {
        break missingId;
      }

      id = R.id.nav_news;
      TextView navNews = ViewBindings.findChildViewById(rootView, id);
      if (navNews == null) {
        break missingId;
      }

      id = R.id.nav_podcasts;
      TextView navPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (navPodcasts == null) {
        break missingId;
      }

      id = R.id.nav_twitter;
      TextView navTwitter = ViewBindings.findChildViewById(rootView, id);
      if (navTwitter == null) {
        break missingId;
      }

      id = R.id.nav_whatsapp;
      TextView navWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (navWhatsapp == null) {
        break missingId;
      }

      id = R.id.recyclerMenu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.scrollNavDrawer;
      ScrollView scrollNavDrawer = ViewBindings.findChildViewById(rootView, id);
      if (scrollNavDrawer == null) {
        break missingId;
      }

      id = R.id.textHashtagLeftDrawer;
      TextView textHashtagLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagLeftDrawer == null) {
        break missingId;
      }

      id = R.id.textNameLeftDrawer;
      TextView textNameLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (textNameLeftDrawer == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed, so a root of another class
      // throws ClassCastException rather than the missing-view message.
      return new NavDrawerLeftBinding((RelativeLayout) rootView, btnLoginTwitterMain, byVelvenex,
          contMenuDrawer, contentBordeLogin, contentLogin, decorationWA, imgCloseLogin,
          imgLoginLeftDrawer, loginTwitterBtn, logoRadioMarca, navContacto, navDirecto, navNews,
          navPodcasts, navTwitter, navWhatsapp, recyclerMenu, scrollNavDrawer, textHashtagLeftDrawer,
          textNameLeftDrawer);
    }
    // Reached only after a break. getResourceName gives a package:type/entry name, so a missing
    // textNameLeftDrawer, the last lookup, yields a message ending in id/textNameLeftDrawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
