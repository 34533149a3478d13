/*
 * Abstract data-binding base for a screen with a frame container, an error overlay, a progress
 * bar, an included toolbar binding and a WebView, plus a bindable PlainWebViewViewModel. Concrete
 * subclasses implement setViewModel. The static inflate helpers attach a binding to a view that
 * already exists.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel;
import com.lanretix.pass.launcher.R;

public abstract class PlainWebViewBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout mFrameContainer;

	@NonNull
	public final OverlayAdBase mErrorLayout;

	@NonNull
	public final ProgressBar mProgressBar;

	@NonNull
	public final AdContainerBinding mToolbar;

	@NonNull
	public final WebView mWebView;

	@Bindable
	protected PlainWebViewViewModel mViewModel;

	protected PlainWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mFrameContainer, OverlayAdBase mErrorLayout, ProgressBar mProgressBar, AdContainerBinding mToolbar, WebView mWebView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mFrameContainer = mFrameContainer;
		this.mErrorLayout = mErrorLayout;
		this.mProgressBar = mProgressBar;
		this.mToolbar = mToolbar;
		this.mWebView = mWebView;
	}

	public abstract void setViewModel(PlainWebViewViewModel viewModel);

	@NonNull
	public static PlainWebViewBinding inflate(@NonNull View view) {
		// Falls back to whatever component DataBindingUtil holds as the default.
		return inflate(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PlainWebViewBinding inflate(@NonNull View view, @Nullable Object component) {
		// Despite its name this does not inflate: ViewDataBinding.bind wraps the given view
		// against R.layout.fragment_plain_web_view, and the cast assumes the resulting binding is
		// a PlainWebViewBinding subclass.
		return (PlainWebViewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_plain_web_view);
	}
}
