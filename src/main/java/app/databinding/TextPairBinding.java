/*
 * View binding for a two-text layout with no data expressions: bind looks up the title and
 * subtitle TextViews under a root view and wraps them together with the root. The constructor is
 * private, so bind is the only way to get an instance.
 */
package app.databinding;

import android.view.View;
import com.lanretix.pass.launcher.R;


/**
 * This class holds all view bindings for text_pair
 */
public final class TextPairBinding implements androidx.viewbinding.ViewBinding {

    // root element
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    private TextPairBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.TextView titleView, @androidx.annotation.NonNull android.widget.TextView subtitleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * This method binds all required views
     * @return the TextPairBinding instance
     */
    @androidx.annotation.NonNull
    public static TextPairBinding bind(@androidx.annotation.NonNull View root) {
        int id;
        // The labeled block lets each lookup jump past the return to one shared error path; id
        // then holds the id of the lookup that failed.
        missingId:
        {
            id = R.id.title;
            android.widget.TextView titleView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle;
            android.widget.TextView subtitleView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) {
                break missingId;
            }
            // root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new TextPairBinding((androidx.constraintlayout.widget.ConstraintLayout) root, titleView, subtitleView);
        }
        String missingId = root.getResources().getResourceName(id);
        // The message names the missing view by its resource name, such as the entry for
        // R.id.subtitle when only the title was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
