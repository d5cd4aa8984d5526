/*
 * Binds the activity_subs layout to fifteen typed fields covering three plan rows, their price and
 * duration texts, check images, and buy and cancel controls. Both inflate overloads route through
 * bind, which looks up each id beneath the root in a fixed order. Construction happens only when
 * every lookup succeeds, so no field of a returned instance is null. A missing view ends bind with
 * a NullPointerException naming the first absent id.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ActivitySubsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so R.id.buy_button must resolve to a TextView or subclass.
     */
    public final TextView buyButton;

    public final ImageView cancelSubs;

    public final ImageView checkPlanOne;

    public final ImageView checkPlanThree;

    public final ImageView checkPlanTwo;

    /**
     * Only plans one and two have a const_plan_ container field. Plan three's row is itself the
     * ConstraintLayout under R.id.plan_three.
     */
    public final ConstraintLayout constPlanOne;

    public final ConstraintLayout constPlanTwo;

    /**
     * Plans one and two are LinearLayouts while planThree is a ConstraintLayout. Changing a row's
     * view type in the layout requires changing its field type here.
     */
    public final LinearLayout planOne;

    public final TextView planOneDur;

    public final TextView planOnePrice;

    public final ConstraintLayout planThree;

    public final TextView planThreePrice;

    public final LinearLayout planTwo;

    public final TextView planTwoPrice;

    /**
     * Bound from R.id.plantwoDur, whose lower-case t differs from planOneDur's id.
     */
    public final TextView plantwoDur;

    /**
     * Private, and called only by bind after all fifteen lookups succeed, in the same argument
     * order as the fields.
     */
    private ActivitySubsBinding(ConstraintLayout rootView, TextView buyButton,
            ImageView cancelSubs, ImageView checkPlanOne, ImageView checkPlanThree,
            ImageView checkPlanTwo, ConstraintLayout constPlanOne, ConstraintLayout constPlanTwo,
            LinearLayout planOne, TextView planOneDur, TextView planOnePrice,
            ConstraintLayout planThree, TextView planThreePrice, LinearLayout planTwo,
            TextView planTwoPrice, TextView plantwoDur) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.cancelSubs = cancelSubs;
        this.checkPlanOne = checkPlanOne;
        this.checkPlanThree = checkPlanThree;
        this.checkPlanTwo = checkPlanTwo;
        this.constPlanOne = constPlanOne;
        this.constPlanTwo = constPlanTwo;
        this.planOne = planOne;
        this.planOneDur = planOneDur;
        this.planOnePrice = planOnePrice;
        this.planThree = planThree;
        this.planThreePrice = planThreePrice;
        this.planTwo = planTwo;
        this.planTwoPrice = planTwoPrice;
        this.plantwoDur = plantwoDur;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySubsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivitySubsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_subs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubsBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.buy_button;
            // The lookup order is not the plan order: check_plan_three is looked up before
            // check_plan_two. If both are missing, the error names check_plan_three.
            TextView buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.cancel_subs;
            ImageView cancelSubs = ViewBindings.findChildViewById(rootView, id);
            if (cancelSubs == null) {
                break missingId;
            }

            id = R.id.check_plan_one;
            ImageView checkPlanOne = ViewBindings.findChildViewById(rootView, id);
            if (checkPlanOne == null) {
                break missingId;
            }

            id = R.id.check_plan_three;
            ImageView checkPlanThree = ViewBindings.findChildViewById(rootView, id);
            if (checkPlanThree == null) {
                break missingId;
            }

            id = R.id.check_plan_two;
            ImageView checkPlanTwo = ViewBindings.findChildViewById(rootView, id);
            if (checkPlanTwo == null) {
                break missingId;
            }

            id = R.id.const_plan_one;
            ConstraintLayout constPlanOne = ViewBindings.findChildViewById(rootView, id);
            if (constPlanOne == null) {
                break missingId;
            }

            id = R.id.const_plan_two;
            ConstraintLayout constPlanTwo = ViewBindings.findChildViewById(rootView, id);
            if (constPlanTwo == null) {
                break missingId;
            }

            id = R.id.plan_one;
            LinearLayout planOne = ViewBindings.findChildViewById(rootView, id);
            if (planOne == null) {
                break missingId;
            }

            // Ids mix snake_case and camelCase, such as plan_one and planOneDur. Each lookup must
            // use the exact id name.
            id = R.id.planOneDur;
            TextView planOneDur = ViewBindings.findChildViewById(rootView, id);
            if (planOneDur == null) {
                break missingId;
            }

            id = R.id.planOnePrice;
            TextView planOnePrice = ViewBindings.findChildViewById(rootView, id);
            if (planOnePrice == null) {
                break missingId;
            }

            id = R.id.plan_three;
            ConstraintLayout planThree = ViewBindings.findChildViewById(rootView, id);
            if (planThree == null) {
                break missingId;
            }

            id = R.id.planThreePrice;
            TextView planThreePrice = ViewBindings.findChildViewById(rootView, id);
            if (planThreePrice == null) {
                break missingId;
            }

            id = R.id.plan_two;
            LinearLayout planTwo = ViewBindings.findChildViewById(rootView, id);
            if (planTwo == null) {
                break missingId;
            }

            id = R.id.planTwoPrice;
            TextView planTwoPrice = ViewBindings.findChildViewById(rootView, id);
            if (planTwoPrice == null) {
                break missingId;
            }

            id = R.id.plantwoDur;
            TextView plantwoDur = ViewBindings.findChildViewById(rootView, id);
            if (plantwoDur == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, otherwise ClassCastException is thrown after all
            // lookups have succeeded.
            return new ActivitySubsBinding((ConstraintLayout) rootView, buyButton, cancelSubs,
                    checkPlanOne, checkPlanThree, checkPlanTwo, constPlanOne, constPlanTwo, planOne,
                    planOneDur, planOnePrice, planThree, planThreePrice, planTwo, planTwoPrice, plantwoDur);
        }
        // Converts the last id tried, which is the failing one, into its package:type/name string
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
