/*
 * Looks up and holds the views of the logo_base_layout layout: a linear container, a confetti view
 * and a logo image under a ConstraintLayout root. Both inflate paths end in bind. bind finds each
 * child by id and builds the holder only when all three exist; otherwise it throws, naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.dionsegijn.konfetti.KonfettiView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class LogoBaseLayoutBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout activationFragmentContainer;
    public final KonfettiView konfettiView;
    public final ImageView logo;
    private LogoBaseLayoutBinding(ConstraintLayout rootView,
            LinearLayout activationFragmentContainer, KonfettiView konfettiView,
            ImageView logo) {
        this.rootView = rootView;
        this.activationFragmentContainer = activationFragmentContainer;
        this.konfettiView = konfettiView;
        this.logo = logo;
    }
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static LogoBaseLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static LogoBaseLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means the parent only supplies layout parameters.
        // Attaching is done by hand below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.logo_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static LogoBaseLayoutBinding bind(View rootView) {
        int id;
        // id tracks the lookup being tried, so a break leaves it naming the missing view for the
        // error below.
        missingId: {
            id = R.id.activation_fragment_container;
            LinearLayout activationFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.activation_fragment_container);
            if (activationFragmentContainer == null) {
                break missingId;
            }
                id = R.id.konfetti_view;
            KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, R.id.konfetti_view);
            if (konfettiView == null) {
                break missingId;
            }
                id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
            if (logo == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
            return new LogoBaseLayoutBinding((ConstraintLayout) rootView, activationFragmentContainer,
                    konfettiView, logo);
        } 
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
