package com.solratec.headlines4u.FragmentUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solratec.headlines4u.ObjectUtil.OnBoardObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.TextviewUtil.UbuntuMediumTextview;
import com.solratec.headlines4u.TextviewUtil.UbuntuRegularTextview;

/**
 * One onboarding page: an icon with a title and a tagline under it.
 */
public class OnBoardFragment extends Fragment {

    /**
     * Argument keys. OnBoardObject is not Parcelable, so its three values travel separately.
     */
    private static final String BOARD_ICON = "board_icon";
    private static final String BOARD_TITLE = "board_title";
    private static final String BOARD_TAGLINE = "board_tagline";

    //UI Object
    private ImageView imageBoard;
    private UbuntuMediumTextview txtBoardTitle;
    private UbuntuRegularTextview txtBoardTagline;

    /**
     * Creates a page showing the icon, title and tagline of the given object.
     * @param onBoardObject page content
     * @return the page fragment, with its content in the arguments
     */
    public static Fragment getFragmentInstance(OnBoardObject onBoardObject) {
        //create bundle instance
        Bundle bundle = new Bundle();
        //put the page content in bundle
        bundle.putInt(BOARD_ICON, onBoardObject.getIcon());
        bundle.putString(BOARD_TITLE, onBoardObject.getTitle());
        bundle.putString(BOARD_TAGLINE, onBoardObject.getTagline());
        //create fragment instance
        Fragment fragment = new OnBoardFragment();
        //send data to fragment
        fragment.setArguments(bundle);
        //return instance
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.onboard_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //init user interface
        initUI(view);
    }

    private void initUI(View view) {
        imageBoard = (ImageView) view.findViewById(R.id.image_board);
        txtBoardTitle = (UbuntuMediumTextview) view.findViewById(R.id.txt_board_title);
        txtBoardTagline = (UbuntuRegularTextview) view.findViewById(R.id.txt_board_tagline);

        imageBoard.setImageResource(getArguments().getInt(BOARD_ICON));
        txtBoardTitle.setText(getArguments().getString(BOARD_TITLE));
        txtBoardTagline.setText(getArguments().getString(BOARD_TAGLINE));
    }
}
