/*
 * Puts Compose content into an activity's content area. If the first child of the content frame is
 * already a ComposeView, that view gets the new parent context and content in place. Otherwise a
 * new ComposeView is created, the activity is registered as the decor view's lifecycle,
 * view-model-store and saved-state owner wherever none is set, and the new view becomes the
 * content view.
 */
package com.alraro.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.CompositionContext;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.jvm.functions.Function2;

/** Sets Compose content as an activity's content view, reusing an existing {@link ComposeView}. */
public abstract class ComposeContentSetter {
    private static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static final void setComposeContent(
            final ComponentActivity activity, final CompositionContext parentCompositionContext,
            final Function2 content) {
        // Only child 0 of the content frame is checked, so a ComposeView placed anywhere else is
        // not reused.
        final View existingComposeView = ((ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        if (existingComposeView instanceof ComposeView) {
            final ComposeView composeView = (ComposeView) existingComposeView;
            composeView.setParentCompositionContext(parentCompositionContext);
            composeView.setContent(content);
        } else {
            final ComposeView composeView = new ComposeView(activity, null, 0);

            composeView.setParentCompositionContext(parentCompositionContext);
            composeView.setContent(content);

            // The owners are set before setContentView because a ComposeView looks them up in the
            // view tree when it attaches and needs them to start composing.
            ensureViewTreeOwners(activity);
            activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }

    // Bit 0 of mask means the parent composition context was omitted.
    public static void setComposeContent$default(
            ComponentActivity activity, CompositionContext parentCompositionContext, Function2 content, int mask, Object marker) {
        setComposeContent(activity, (mask & 1) != 0 ? null : parentCompositionContext, content);
    }

    private static void ensureViewTreeOwners(final ComponentActivity activity) {
        final View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when absent, so an owner already set on the decor view is kept.
        if(ViewTreeLifecycleOwner.get(decorView) == null)
            ViewTreeLifecycleOwner.set(decorView, activity);

        if(ViewTreeViewModelStoreOwner.get(decorView) == null)
            ViewTreeViewModelStoreOwner.set(decorView, activity);

        if(ViewTreeSavedStateRegistryOwner.get(decorView) == null)
            ViewTreeSavedStateRegistryOwner.set(decorView, activity);
    }
}
