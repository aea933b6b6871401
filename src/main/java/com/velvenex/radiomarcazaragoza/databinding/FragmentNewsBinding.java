/*
 * Binds the fragment_news layout to typed fields, so callers reach its eight child views without
 * repeating id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each child by id, checks that it is there, and only then calls the private
 * constructor, which just stores the references. If any of the ids is missing, bind throws instead
 * of returning a partly filled binding.
 */
package com.velvenex.radiomarcazaragoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.iconify.widget.IconTextView;
import com.velvenex.radiomarcazaragoza.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout botonera;

  @NonNull
  public final AVLoadingIndicatorView loadingNewsView;

  @NonNull
  public final IconTextView newsClose;

  @NonNull
  public final RecyclerView newsRecyclerview;

  @NonNull
  public final IconTextView newsShare;

  @NonNull
  public final RelativeLayout noticiaContainer;

  @NonNull
  public final TextView noticiaTitle;

  @NonNull
  public final WebView webview;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private FragmentNewsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout botonera,
      @NonNull AVLoadingIndicatorView loadingNewsView, @NonNull IconTextView newsClose,
      @NonNull RecyclerView newsRecyclerview, @NonNull IconTextView newsShare,
      @NonNull RelativeLayout noticiaContainer, @NonNull TextView noticiaTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.botonera = botonera;
    this.loadingNewsView = loadingNewsView;
    this.newsClose = newsClose;
    this.newsRecyclerview = newsRecyclerview;
    this.newsShare = newsShare;
    this.noticiaContainer = noticiaContainer;
    this.noticiaTitle = noticiaTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the returned
    // root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root gets layout
    // params that suit it. When attaching is asked for, the explicit addView below does it, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several ids are missing the exception names the first
    // one checked; with both news_close and webview absent, the message names news_close.
    missingId: {
      id = R.id.botonera;
      RelativeLayout botonera = ViewBindings.findChildViewById(rootView, id);
      if (botonera == null) {
        break missingId;
      }

      id = R.id.loadingNewsView;
      AVLoadingIndicatorView loadingNewsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingNewsView == null) {
        break missingId;
      }

      id = R.id.news_close;
      IconTextView newsClose = ViewBindings.findChildViewById(rootView, id);
      if (newsClose == null) {
        break missingId;
      }

      id = R.id.news_recyclerview;
      RecyclerView newsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerview == null) {
        break missingId;
      }

      id = R.id.news_share;
      IconTextView newsShare = ViewBindings.findChildViewById(rootView, id);
      if (newsShare == null) {
        break missingId;
      }

      id = R.id.noticiaContainer;
      RelativeLayout noticiaContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaContainer == null) {
        break missingId;
      }

      id = R.id.noticiaTitle;
      TextView noticiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticiaTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast needs the bound root to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentNewsBinding((RelativeLayout) rootView, botonera, loadingNewsView,
          newsClose, newsRecyclerview, newsShare, noticiaContainer, noticiaTitle, webview);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the readable resource name shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
