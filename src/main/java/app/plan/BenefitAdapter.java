/*
 * Displays Benefit items as rows, each with an image, a title and a description.
 * onCreateViewHolder inflates item_premium_feature, looks up its three child views and wraps them
 * in a binding held by BenefitViewHolder. onBindViewHolder turns the item's resource ids into text
 * and an image. Deciding which items changed is left to the callback passed to the constructor.
 */
package app.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemPremiumFeatureBinding;

import nortero.details.main.R;

/**
 * Every getItem result is cast to Benefit, so the submitted list must hold only Benefit.
 */
public final class BenefitAdapter extends ListAdapter {
    public BenefitAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // Passes false so the view is not attached to the parent; RecyclerView attaches the
        // holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_feature, parent, false);
        // id_1 always holds the id being looked up, so the exception names the first view that is
        // missing; if ivBenefit exists but tvBenefitDescription does not, the message names
        // tvBenefitDescription.
        int id_1 = R.id.ivBenefit;
        ImageView ivBenefit = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBenefit);
        if (ivBenefit != null) {
            id_1 = R.id.tvBenefitDescription;
            TextView tvBenefitDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvBenefitDescription);
            if (tvBenefitDescription != null) {
                id_1 = R.id.tvBenefitTitle;
                TextView tvBenefitTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvBenefitTitle);
                if (tvBenefitTitle != null) {
                    // The layout's root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    FrameLayout frameLayout = (FrameLayout) view;
                    ItemPremiumFeatureBinding binding = new ItemPremiumFeatureBinding(frameLayout, ivBenefit, tvBenefitDescription, tvBenefitTitle);
                    return new BenefitViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id_1)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
        viewHolder.getClass();
        Object item = getItem(position);
        // A null item throws NullPointerException here, before the cast.
        item.getClass();
        Benefit feature = (Benefit) item;
        ItemPremiumFeatureBinding binding = viewHolder.binding;
        // Description and title are string resource ids resolved through the row's context, with
        // getMessage supplying the title; getInfoImage is a drawable id.
        binding.tvBenefitDescription.setText(viewHolder.itemView.getContext().getString(feature.getDescription()));
        binding.ivBenefit.setImageResource(feature.getInfoImage());
        binding.tvBenefitTitle.setText(viewHolder.itemView.getContext().getString(feature.getMessage()));
    }

}
