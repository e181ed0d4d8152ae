/*
 * Page fragment filled through setters before its view is built: it is handed a container type, a
 * volume and a click listener, and onCreateView uses them for the picture and the volume label.
 * Only the container type has a fallback in the arguments, under the key "pics"; the volume and
 * the listener live in fields alone and are gone after recreation.
 */
package com.quadaza.archClean.presentation.water.water_main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.archClean.presentation.water.data_models.ContainerType;
import com.talsanor.onetracklife.R;

/**
 * One page of the drink container pager: the container picture and its volume. A tap on the
 * picture goes to the listener set by the pager adapter.
 */
public class WaterPicsOnViewPagerFragment extends Fragment {
    private ContainerType containerType;
    private int containerVolume;
    private View.OnClickListener onImageClickListener;

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public void setContainerVolume(int containerVolume) {
        this.containerVolume = containerVolume;
    }

    public void setOnImageClickListener(View.OnClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_pics_on_view_pager_fragment, container, false);
        // After recreation only the arguments are left, so the picture comes from them.
        if (containerType == null && getArguments() != null) {
            containerType = (ContainerType) getArguments().getSerializable("pics");
        }
        ImageView image = view.findViewById(R.id.water_pics_image);
        if (containerType != null) {
            image.setImageResource(containerType.getRes());
        }
        // The listener is read at tap time, not when the view is built, so one set later still
        // gets taps; with none set the tap does nothing.
        image.setOnClickListener(v -> {
            if (onImageClickListener != null) onImageClickListener.onClick(v);
        });
        TextView volume = view.findViewById(R.id.water_pics_volume);
        // A volume of zero or less, as in a recreated page, leaves the label empty; 250 shows "250
        // мл".
        volume.setText(containerVolume > 0 ? containerVolume + " мл" : "");
        return view;
    }
}
