/*
 * Connects an EQSetupActivity's view fields to views found by id under a root view, and
 * disconnects them on unbind. The fields make up a header, two ten-band panels (music and game)
 * and a RecyclerView. Each panel has a container plus one value text and one VerticalSeekBar per
 * band, from 31Hz up to 16kHz. The constructor fills all 47 fields in that order. Unbind sets each
 * field, then its own target, to null and may run only once.
 */
package com.zenvevik.auvig.ui.eqsetup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class EQSetupActivity_ViewBinding<T extends EQSetupActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * source is the root searched for every id below. Each lookup is required, so the layout has
     * to contain all of these ids.
     */
    public EQSetupActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Header views come first: the menu icon as the back button, the title, the refresh icon
        // and the mode title. findRequiredViewAsType throws IllegalStateException when an id is
        // not found or the view is not the requested class, and quotes the field description.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.menu_ic, "field 'mBackBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_ic, "field 'mRefresh'", ImageView.class);
        target.mTitleMode = Utils.findRequiredViewAsType(source, R.id.title_mode, "field 'mTitleMode'", TextView.class);
        // Container for the music band controls. The game container further down pairs with it
        // band for band.
        target.mEqualizerMusic = Utils.findRequiredViewAsType(source, R.id.equalizer_music, "field 'mEqualizerMusic'", RelativeLayout.class);
        // One value label per band, ordered from 31Hz up to 16kHz, with each step roughly doubling
        // the frequency.
        target.mVal_31Hz = Utils.findRequiredViewAsType(source, R.id.val_31Hz, "field 'mVal_31Hz'", TextView.class);
        target.mVal_63Hz = Utils.findRequiredViewAsType(source, R.id.val_63Hz, "field 'mVal_63Hz'", TextView.class);
        target.mVal_125Hz = Utils.findRequiredViewAsType(source, R.id.val_125Hz, "field 'mVal_125Hz'", TextView.class);
        target.mVal_250Hz = Utils.findRequiredViewAsType(source, R.id.val_250Hz, "field 'mVal_250Hz'", TextView.class);
        target.mVal_500Hz = Utils.findRequiredViewAsType(source, R.id.val_500Hz, "field 'mVal_500Hz'", TextView.class);
        target.mVal_1kHz = Utils.findRequiredViewAsType(source, R.id.val_1kHz, "field 'mVal_1kHz'", TextView.class);
        target.mVal_2kHz = Utils.findRequiredViewAsType(source, R.id.val_2kHz, "field 'mVal_2kHz'", TextView.class);
        target.mVal_4kHz = Utils.findRequiredViewAsType(source, R.id.val_4kHz, "field 'mVal_4kHz'", TextView.class);
        target.mVal_8kHz = Utils.findRequiredViewAsType(source, R.id.val_8kHz, "field 'mVal_8kHz'", TextView.class);
        target.mVal_16kHz = Utils.findRequiredViewAsType(source, R.id.val_16kHz, "field 'mVal_16kHz'", TextView.class);
        // The seek bars are fetched as VerticalSeekBar, so the layout must declare that class at
        // these ids or the type check throws.
        target.mSeekBar_31Hz = Utils.findRequiredViewAsType(source, R.id.seekBar_31Hz, "field 'mSeekBar_31Hz'", VerticalSeekBar.class);
        target.mSeekBar_63Hz = Utils.findRequiredViewAsType(source, R.id.seekBar_63Hz, "field 'mSeekBar_63Hz'", VerticalSeekBar.class);
        target.mSeekBar_125Hz = Utils.findRequiredViewAsType(source, R.id.seekBar_125Hz, "field 'mSeekBar_125Hz'", VerticalSeekBar.class);
        target.mSeekBar_250Hz = Utils.findRequiredViewAsType(source, R.id.seekBar_250Hz, "field 'mSeekBar_250Hz'", VerticalSeekBar.class);
        target.mSeekBar_500Hz = Utils.findRequiredViewAsType(source, R.id.seekBar_500Hz, "field 'mSeekBar_500Hz'", VerticalSeekBar.class);
        target.mSeekBar_1kHz = Utils.findRequiredViewAsType(source, R.id.seekBar_1kHz, "field 'mSeekBar_1kHz'", VerticalSeekBar.class);
        target.mSeekBar_2kHz = Utils.findRequiredViewAsType(source, R.id.seekBar_2kHz, "field 'mSeekBar_2kHz'", VerticalSeekBar.class);
        target.mSeekBar_4kHz = Utils.findRequiredViewAsType(source, R.id.seekBar_4kHz, "field 'mSeekBar_4kHz'", VerticalSeekBar.class);
        target.mSeekBar_8kHz = Utils.findRequiredViewAsType(source, R.id.seekBar_8kHz, "field 'mSeekBar_8kHz'", VerticalSeekBar.class);
        target.mSeekBar_16kHz = Utils.findRequiredViewAsType(source, R.id.seekBar_16kHz, "field 'mSeekBar_16kHz'", VerticalSeekBar.class);
        // The game panel repeats the music panel's ten labels and ten bars, with ids and field
        // names ending in _Game.
        target.mEqualizerGame = Utils.findRequiredViewAsType(source, R.id.equalizer_game, "field 'mEqualizerGame'", RelativeLayout.class);
        target.mVal_31Hz_Game = Utils.findRequiredViewAsType(source, R.id.val_31Hz_Game, "field 'mVal_31Hz_Game'", TextView.class);
        target.mVal_63Hz_Game = Utils.findRequiredViewAsType(source, R.id.val_63Hz_Game, "field 'mVal_63Hz_Game'", TextView.class);
        target.mVal_125Hz_Game = Utils.findRequiredViewAsType(source, R.id.val_125Hz_Game, "field 'mVal_125Hz_Game'", TextView.class);
        target.mVal_250Hz_Game = Utils.findRequiredViewAsType(source, R.id.val_250Hz_Game, "field 'mVal_250Hz_Game'", TextView.class);
        target.mVal_500Hz_Game = Utils.findRequiredViewAsType(source, R.id.val_500Hz_Game, "field 'mVal_500Hz_Game'", TextView.class);
        target.mVal_1kHz_Game = Utils.findRequiredViewAsType(source, R.id.val_1kHz_Game, "field 'mVal_1kHz_Game'", TextView.class);
        target.mVal_2kHz_Game = Utils.findRequiredViewAsType(source, R.id.val_2kHz_Game, "field 'mVal_2kHz_Game'", TextView.class);
        target.mVal_4kHz_Game = Utils.findRequiredViewAsType(source, R.id.val_4kHz_Game, "field 'mVal_4kHz_Game'", TextView.class);
        target.mVal_8kHz_Game = Utils.findRequiredViewAsType(source, R.id.val_8kHz_Game, "field 'mVal_8kHz_Game'", TextView.class);
        target.mVal_16kHz_Game = Utils.findRequiredViewAsType(source, R.id.val_16kHz_Game, "field 'mVal_16kHz_Game'", TextView.class);
        // The game seek bars must also be VerticalSeekBar instances in the layout.
        target.mSeekBar_31Hz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_31Hz_Game, "field 'mSeekBar_31Hz_Game'", VerticalSeekBar.class);
        target.mSeekBar_63Hz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_63Hz_Game, "field 'mSeekBar_63Hz_Game'", VerticalSeekBar.class);
        target.mSeekBar_125Hz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_125Hz_Game, "field 'mSeekBar_125Hz_Game'", VerticalSeekBar.class);
        target.mSeekBar_250Hz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_250Hz_Game, "field 'mSeekBar_250Hz_Game'", VerticalSeekBar.class);
        target.mSeekBar_500Hz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_500Hz_Game, "field 'mSeekBar_500Hz_Game'", VerticalSeekBar.class);
        target.mSeekBar_1kHz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_1kHz_Game, "field 'mSeekBar_1kHz_Game'", VerticalSeekBar.class);
        target.mSeekBar_2kHz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_2kHz_Game, "field 'mSeekBar_2kHz_Game'", VerticalSeekBar.class);
        target.mSeekBar_4kHz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_4kHz_Game, "field 'mSeekBar_4kHz_Game'", VerticalSeekBar.class);
        target.mSeekBar_8kHz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_8kHz_Game, "field 'mSeekBar_8kHz_Game'", VerticalSeekBar.class);
        target.mSeekBar_16kHz_Game = Utils.findRequiredViewAsType(source, R.id.seekBar_16kHz_Game, "field 'mSeekBar_16kHz_Game'", VerticalSeekBar.class);
        // This is the last lookup. If any earlier lookup throws, the fields assigned before it
        // stay set on the target.
        target.mRecyclerEq = Utils.findRequiredViewAsType(source, R.id.recycler_eq, "field 'mRecyclerEq'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call clears this.target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Header fields are cleared first, in the same order they were bound.
        target.mBackBtn = null;
        target.mTitle = null;
        target.mRefresh = null;
        target.mTitleMode = null;
        target.mEqualizerMusic = null;
        // The music panel's labels and seek bars are cleared next.
        target.mVal_31Hz = null;
        target.mVal_63Hz = null;
        target.mVal_125Hz = null;
        target.mVal_250Hz = null;
        target.mVal_500Hz = null;
        target.mVal_1kHz = null;
        target.mVal_2kHz = null;
        target.mVal_4kHz = null;
        target.mVal_8kHz = null;
        target.mVal_16kHz = null;
        target.mSeekBar_31Hz = null;
        target.mSeekBar_63Hz = null;
        target.mSeekBar_125Hz = null;
        target.mSeekBar_250Hz = null;
        target.mSeekBar_500Hz = null;
        target.mSeekBar_1kHz = null;
        target.mSeekBar_2kHz = null;
        target.mSeekBar_4kHz = null;
        target.mSeekBar_8kHz = null;
        target.mSeekBar_16kHz = null;
        // The game panel's container, labels and bars are cleared the same way.
        target.mEqualizerGame = null;
        target.mVal_31Hz_Game = null;
        target.mVal_63Hz_Game = null;
        target.mVal_125Hz_Game = null;
        target.mVal_250Hz_Game = null;
        target.mVal_500Hz_Game = null;
        target.mVal_1kHz_Game = null;
        target.mVal_2kHz_Game = null;
        target.mVal_4kHz_Game = null;
        target.mVal_8kHz_Game = null;
        target.mVal_16kHz_Game = null;
        target.mSeekBar_31Hz_Game = null;
        target.mSeekBar_63Hz_Game = null;
        target.mSeekBar_125Hz_Game = null;
        target.mSeekBar_250Hz_Game = null;
        target.mSeekBar_500Hz_Game = null;
        target.mSeekBar_1kHz_Game = null;
        target.mSeekBar_2kHz_Game = null;
        target.mSeekBar_4kHz_Game = null;
        target.mSeekBar_8kHz_Game = null;
        target.mSeekBar_16kHz_Game = null;
        target.mRecyclerEq = null;

        // Clearing target last is what lets the guard above reject any later unbind. Only the
        // activity's references to the views are dropped, and the views themselves are not
        // changed.
        this.target = null;
    }
}
