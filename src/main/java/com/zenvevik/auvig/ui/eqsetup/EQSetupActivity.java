/*
 * Lets the user view and edit the equalizer of a device configuration received through the
 * launching intent, in one of two layouts chosen by its mode value: 256 for music and 258 for
 * game. setupViews reads the configuration, picks that mode's stored band value object and preset
 * names, and fills ten vertical seek bars. The bars come either from the stored bands, for a
 * custom preset, or from a hard-coded preset table, and only then are the seek bar listeners
 * attached. Choosing a preset from the grid runs loadPreset with applyingPreset raised, while
 * dragging a bar flows through BandSeekBarListener into updateCustomBand, which switches the
 * selection to the mode's custom preset. The shared currentPreset object collects the band changes
 * and is handed to the presenter on each save and again in onDestroy.
 */
package com.zenvevik.auvig.ui.eqsetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.common.base.BaseActivity;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.data.model.BandValue;
import com.zenvevik.auvig.ui.adapter.EqualizerListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view: the presenter is attached once the layout is bound in onCreate and
 * detached in onDestroy. Callers are expected to start it with the intent built by createIntent,
 * since setupViews reads the configuration only from that extra.
 */
public class EQSetupActivity
extends BaseActivity
implements EqSetupView {
	/**
	 * Injected by getComponent().inject in onCreate, so it must not be used before that call; it
	 * converts between band levels and seek bar progress and receives every level and band update
	 * this screen makes.
	 */
	@Inject EqSetupPresenter presenter;
	
	@BindView(R.id.menu_ic) ImageView mBackBtn;
	@BindView(R.id.refresh_ic) ImageView mRefresh;
	@BindView(R.id.title) TextView mTitle;
	@BindView(R.id.title_mode) TextView mTitleMode;
	
	@BindView(R.id.equalizer_music) RelativeLayout mEqualizerMusic;
	@BindView(R.id.equalizer_game) RelativeLayout mEqualizerGame;
	
	@BindView(R.id.recycler_eq) RecyclerView mRecyclerEq;

	@BindView(R.id.seekBar_31Hz) VerticalSeekBar mSeekBar_31Hz;
	@BindView(R.id.val_31Hz) TextView mVal_31Hz;
	@BindView(R.id.seekBar_63Hz) VerticalSeekBar mSeekBar_63Hz;
	@BindView(R.id.val_63Hz) TextView mVal_63Hz;
	@BindView(R.id.seekBar_125Hz) VerticalSeekBar mSeekBar_125Hz;
	@BindView(R.id.val_125Hz) TextView mVal_125Hz;
	@BindView(R.id.seekBar_250Hz) VerticalSeekBar mSeekBar_250Hz;
	@BindView(R.id.val_250Hz) TextView mVal_250Hz;
	@BindView(R.id.seekBar_500Hz) VerticalSeekBar mSeekBar_500Hz;
	@BindView(R.id.val_500Hz) TextView mVal_500Hz;
	@BindView(R.id.seekBar_1kHz) VerticalSeekBar mSeekBar_1kHz;
	@BindView(R.id.val_1kHz) TextView mVal_1kHz;
	@BindView(R.id.seekBar_2kHz) VerticalSeekBar mSeekBar_2kHz;
	@BindView(R.id.val_2kHz) TextView mVal_2kHz;
	@BindView(R.id.seekBar_4kHz) VerticalSeekBar mSeekBar_4kHz;
	@BindView(R.id.val_4kHz) TextView mVal_4kHz;
	@BindView(R.id.seekBar_8kHz) VerticalSeekBar mSeekBar_8kHz;
	@BindView(R.id.val_8kHz) TextView mVal_8kHz;
	@BindView(R.id.seekBar_16kHz) VerticalSeekBar mSeekBar_16kHz;
	@BindView(R.id.val_16kHz) TextView mVal_16kHz;

	@BindView(R.id.seekBar_31Hz_Game) VerticalSeekBar mSeekBar_31Hz_Game;
	@BindView(R.id.val_31Hz_Game) TextView mVal_31Hz_Game;
	@BindView(R.id.seekBar_63Hz_Game) VerticalSeekBar mSeekBar_63Hz_Game;
	@BindView(R.id.val_63Hz_Game) TextView mVal_63Hz_Game;
	@BindView(R.id.seekBar_125Hz_Game) VerticalSeekBar mSeekBar_125Hz_Game;
	@BindView(R.id.val_125Hz_Game) TextView mVal_125Hz_Game;
	@BindView(R.id.seekBar_250Hz_Game) VerticalSeekBar mSeekBar_250Hz_Game;
	@BindView(R.id.val_250Hz_Game) TextView mVal_250Hz_Game;
	@BindView(R.id.seekBar_500Hz_Game) VerticalSeekBar mSeekBar_500Hz_Game;
	@BindView(R.id.val_500Hz_Game) TextView mVal_500Hz_Game;
	@BindView(R.id.seekBar_1kHz_Game) VerticalSeekBar mSeekBar_1kHz_Game;
	@BindView(R.id.val_1kHz_Game) TextView mVal_1kHz_Game;
	@BindView(R.id.seekBar_2kHz_Game) VerticalSeekBar mSeekBar_2kHz_Game;
	@BindView(R.id.val_2kHz_Game) TextView mVal_2kHz_Game;
	@BindView(R.id.seekBar_4kHz_Game) VerticalSeekBar mSeekBar_4kHz_Game;
	@BindView(R.id.val_4kHz_Game) TextView mVal_4kHz_Game;
	@BindView(R.id.seekBar_8kHz_Game) VerticalSeekBar mSeekBar_8kHz_Game;
	@BindView(R.id.val_8kHz_Game) TextView mVal_8kHz_Game;
	@BindView(R.id.seekBar_16kHz_Game) VerticalSeekBar mSeekBar_16kHz_Game;
	@BindView(R.id.val_16kHz_Game) TextView mVal_16kHz_Game;

    /**
     * Grid adapter over the current mode's six preset names; its selected value is moved by
     * loadPreset, the apply*Custom methods and updateCustomBand, each followed by
     * notifyDataSetChanged so the highlight redraws.
     */
    private EqualizerListAdapter presetAdapter;
    
    /**
     * Configuration read from the intent in setupViews; its mode picks music or game handling, and
     * it is passed along with currentPreset to every presenter.updateBand call.
     */
    private DeviceConfig eqSettings = null;
    /**
     * Name of the preset whose values the bars currently show; it starts empty, is set by
     * loadPreset and by updateCustomBand, and decides whether a bar change is forwarded to the
     * presenter. When setupViews opens on a custom preset it stays empty until the first bar move.
     */
    private String currentPresetName = "";
    /**
     * True only while a preset chosen from the list is being loaded. See onItemClick.
     */
    private boolean applyingPreset = false;
    /**
     * Band value object of the active mode, taken from eqSettings in setupViews. The bar listeners
     * write each band into it, savePreset overwrites its name and five bands, and it is the object
     * persisted through presenter.updateBand.
     */
    private BandValue currentPreset = null;
    
	/**
	 * Setup order matters: injection comes before any presenter use, setContentView before
	 * ButterKnife.bind so the bound views exist, and bind before attachView. The session receiver
	 * is registered, a close-session message and equalizer enable go through the presenter, and
	 * setupViews runs last because it needs both the bound views and the presenter for level
	 * conversion.
	 */
	@SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
	@Override protected void onCreate(
		Bundle savedInstanceState) {
		super.onCreate(
			savedInstanceState);
		
		//-------------------------------------------------------------
		setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//-------------------------------------------------------------
		AuviConnectApplication.getInstance().registerActivity(
			this);
		
		//-------------------------------------------------------------
		getComponent().inject(
			this);
		
		//-------------------------------------------------------------
		this.setContentView(
			R.layout.activity_eqsetup);
		
		//-------------------------------------------------------------
		ButterKnife.bind(
			this);
		// Attached after bind, so the views exist before the presenter holds this view.
		presenter.attachView(
			this);
		
		//-------------------------------------------------------------
		this.setVolumeControlStream(
			AudioManager.STREAM_MUSIC);
		
		//-------------------------------------------------------------
		presenter.registerSessionReceiver(
			this);
		
		//-------------------------------------------------------------
		presenter.sendCloseSession(
			this);
		
		// Sent before setupViews, so this happens before the first preset load sends its band
		// levels.
		presenter.enableEqualizer(
			this);
		
		//-------------------------------------------------------------
		this.setupViews();
	}
	
	//  When activity finish
	//-----------------------------------------------------------------
	@Override protected void onDestroy() {
		// After the view is detached and the receiver unregistered, the current band object is
		// handed to the presenter once more, so the latest state of currentPreset is passed on as
		// the screen closes.
		super.onDestroy();
		
		//-------------------------------------------------------------
        presenter.detachView();
		
		//-------------------------------------------------------------
		presenter.unregisterSessionReceiver(
			this);
		
		//-------------------------------------------------------------
		presenter.updateBand(eqSettings, currentPreset);
	}
	
	/**
	 * The back key finishes the activity and returns true to mark the event consumed; every other
	 * key goes to the default handling.
	 */
	@Override public boolean onKeyDown(
		int keyCode, 
		KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		else return super.onKeyDown(keyCode, event);
    }
    
    
	//  Equalizer Preset Stuff
    //-----------------------------------------------------------------
	private EqualizerListAdapter.EqualizerItemListener presetClickListener =
    new EqualizerListAdapter.EqualizerItemListener() {
		@Override public void onItemLongClick(int position, String item) {}
		// Clicking the preset that is already selected does nothing. For any other item
		// applyingPreset is raised around loadPreset, so the bar changes loadPreset causes are not
		// treated as user edits in updateCustomBand; it is lowered right after because loadPreset
		// is a direct call that has finished by then.
		@Override public void onItemClick(int position, String item) {
			if (!item.equals(currentPreset.getPresetName())) {
				applyingPreset = true;
				loadPreset(item);
				applyingPreset = false;
			}
		}
	};
    
    //  For Equalizer
	//-----------------------------------------------------------------
	public static Intent createIntent(
		Context context,
		DeviceConfig values) {
        // Packs the configuration as a Serializable under EXTRA_DEVICE_CONFIG, the same key
        // setupViews reads back, so callers must start this screen through this intent.
        Intent intent = new Intent(context, EQSetupActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(
        	EQSetupActivity.EXTRA_DEVICE_CONFIG, values);
        intent.putExtras(args);
        return intent;
    }
	
	/**
	 * Private key shared by createIntent and setupViews; keeping both on this constant keeps
	 * writer and reader in step.
	 */
	private static final String EXTRA_DEVICE_CONFIG = "EQSetupActivity.EXTRA_DEVICE_CONFIG";
	
	/**
	 * Builds the whole screen from the intent configuration. The order is load-bearing:
	 * currentPreset and the preset list are chosen by mode, the adapter is created, the current
	 * bands are shown, and the seek bar listeners are attached last.
	 */
	private void setupViews() {
		this.mTitle.setText(this.getString(R.string.equalizer));
		this.mRefresh.setVisibility(View.INVISIBLE);
		
		this.mBackBtn.setVisibility(View.VISIBLE);
		this.mBackBtn.setImageDrawable(this.getDrawable(R.drawable.btn_back));
		this.mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				EQSetupActivity.this.finish();
            }
        });
		
		//-------------------------------------------------------------
		// get bundle data
		Bundle data = getIntent().getExtras();
        // The configuration comes only from the extra written by createIntent.
        if (data != null)
        	eqSettings = (DeviceConfig) data.getSerializable(EXTRA_DEVICE_CONFIG);

        List<String> presetList = new ArrayList<>();
        
        // Mode 256 selects the music band values, the six M- preset names, the music title and
        // color, and shows only the music bar panel; mode 258 does the same for game. Only these
        // two values are checked here, and the unused panel is made invisible, so it still keeps
        // its layout space.
        if (eqSettings.getMode() == 256){
        	currentPreset = eqSettings.getMusicBandValue();
        	//-----------------------------------------------------
            presetList.add("M-Default");
            presetList.add("M-Pop");
            presetList.add("M-Rock");
            presetList.add("M-Jazz");
            presetList.add("M-Folk");
            presetList.add("M-Custom");
            //-----------------------------------------------------
        	mTitleMode.setText(getString(R.string.music_mode));
    		mTitleMode.setTextColor(getResources().getColor(R.color.theme_2));
    		
    		this.mEqualizerMusic.setVisibility(View.VISIBLE);
        	this.mEqualizerGame.setVisibility(View.INVISIBLE);
        } else if (eqSettings.getMode() == 258){
        	currentPreset = eqSettings.getGameBandValue();
        	//-----------------------------------------------------
            presetList.add("G-Default");
            presetList.add("G-Bass");
            presetList.add("G-Voice");
            presetList.add("G-Step");
            presetList.add("G-Treasure");
            presetList.add("G-Custom");
            //-----------------------------------------------------
        	mTitleMode.setText(getString(R.string.game_mode));
    		mTitleMode.setTextColor(getResources().getColor(R.color.theme_4));
    		
    		this.mEqualizerMusic.setVisibility(View.INVISIBLE);
        	this.mEqualizerGame.setVisibility(View.VISIBLE);
        }
        
        //-------------------------------------------------------------
        //  Setup Equalizer Preset List
        presetAdapter = new EqualizerListAdapter(
        	currentPreset.getPresetName(), presetList);
        // The adapter starts with the stored preset name selected. Below, a stored custom preset
        // restores all ten bars from the saved bands, while any other name is replayed from the
        // built-in table through loadPreset, which also saves and sends its values.
        presetAdapter.setItemListener(presetClickListener);
        
        //-------------------------------------------------------------
    	//  Load current equalizer
        if (currentPreset.getPresetName().equals("M-Custom"))
        	applyMusicCustom();
        else if (currentPreset.getPresetName().equals("G-Custom"))
        	applyGameCustom();
        else loadPreset(currentPreset.getPresetName());
        
        //-------------------------------------------------------------
        //  Define RecyclerView to hold a collection of views
        LinearLayoutManager layoutManager = new GridLayoutManager(
        	this, 2);
        // GridLayoutManager extends LinearLayoutManager, so it fits the declared type; with two
        // spans and vertical orientation the six presets lay out as three rows of two.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        
        mRecyclerEq.setLayoutManager(layoutManager);
        // The bar listeners are attached only after the initial load above, so seeding the bars
        // does not reach updateCustomBand. If they were attached earlier, restoring a non-custom
        // preset would rename it to the mode's custom preset whenever a bar reported the change,
        // because applyingPreset is false at this point.
        mRecyclerEq.setAdapter(presetAdapter);
		
		//-------------------------------------------------------------
		this.mSeekBar_31Hz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_63Hz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_125Hz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_250Hz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_500Hz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_1kHz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_2kHz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_4kHz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_8kHz.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_16kHz.setOnSeekBarChangeListener(new BandSeekBarListener());
		
		//-------------------------------------------------------------
		this.mSeekBar_31Hz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_63Hz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_125Hz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_250Hz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_500Hz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_1kHz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_2kHz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_4kHz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_8kHz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
		this.mSeekBar_16kHz_Game.setOnSeekBarChangeListener(new BandSeekBarListener());
	}
	
	/**
	 * Shows ten music levels: each bar gets the presenter's percent conversion of its level, and
	 * each label shows the level truncated to an int with a sign prefix. If a bar reports its new
	 * progress to its listener, BandSeekBarListener runs too, which is why grid picks wrap
	 * loadPreset in applyingPreset.
	 */
	@SuppressLint("SetTextI18n")
	private void setMusicBands(
		double band1, 
		double band2, 
		double band3,
		double band4, 
		double band5, 
		double band6,
		double band7, 
		double band8, 
		double band9,
		double band10) {
		
		// The presenter maps each level to a bar position; percentToLevel in the listener maps it
		// back.
		this.mSeekBar_31Hz.setProgress(
			presenter.levelToPercent(band1));
		this.mSeekBar_63Hz.setProgress(
			presenter.levelToPercent(band2));
		this.mSeekBar_125Hz.setProgress(
			presenter.levelToPercent(band3));
		this.mSeekBar_250Hz.setProgress(
			presenter.levelToPercent(band4));
		this.mSeekBar_500Hz.setProgress(
			presenter.levelToPercent(band5));
		this.mSeekBar_1kHz.setProgress(
			presenter.levelToPercent(band6));
		this.mSeekBar_2kHz.setProgress(
			presenter.levelToPercent(band7));
		this.mSeekBar_4kHz.setProgress(
			presenter.levelToPercent(band8));
		this.mSeekBar_8kHz.setProgress(
			presenter.levelToPercent(band9));
		this.mSeekBar_16kHz.setProgress(
			presenter.levelToPercent(band10));
		
		
		// The cast truncates toward zero, so 4.7 shows as 4 and -0.5 as 0. Only values above zero
		// get the positive prefix, so zero and negatives use the negative one, followed by the
		// number, which carries its own minus sign when negative.
		int val_31 = (int) band1;
		if (val_31 > 0)
			this.mVal_31Hz.setText(getString(R.string.positive) +val_31);
		else this.mVal_31Hz.setText(getString(R.string.negative) +val_31);
		
		int val_63 = (int) band2;
		if (val_63 > 0)
			this.mVal_63Hz.setText(getString(R.string.positive) +val_63);
		else this.mVal_63Hz.setText(getString(R.string.negative) +val_63);
		
		int val_125 = (int) band3;
		if (val_125> 0)
			this.mVal_125Hz.setText(getString(R.string.positive) +val_125);
		else this.mVal_125Hz.setText(getString(R.string.negative) +val_125);
		
		int val_250 = (int) band4;
		if (val_250 > 0)
			this.mVal_250Hz.setText(getString(R.string.positive) +val_250);
		else this.mVal_250Hz.setText(getString(R.string.negative) +val_250);
		
		int val_500 = (int) band5;
		if (val_500 > 0)
			this.mVal_500Hz.setText(getString(R.string.positive) +val_500);
		else this.mVal_500Hz.setText(getString(R.string.negative) +val_500);
		
		int val_1k = (int) band6;
		if (val_1k > 0)
			this.mVal_1kHz.setText(getString(R.string.positive) +val_1k);
		else this.mVal_1kHz.setText(getString(R.string.negative) +val_1k);
		
		int val_2k = (int) band7;
		if (val_2k > 0)
			this.mVal_2kHz.setText(getString(R.string.positive) +val_2k);
		else this.mVal_2kHz.setText(getString(R.string.negative) +val_2k);
		
		int val_4k = (int) band8;
		if (val_4k > 0)
			this.mVal_4kHz.setText(getString(R.string.positive) +val_4k);
		else this.mVal_4kHz.setText(getString(R.string.negative) +val_4k);
		
		int val_8k = (int) band9;
		if (val_8k > 0)
			this.mVal_8kHz.setText(getString(R.string.positive) +val_8k);
		else this.mVal_8kHz.setText(getString(R.string.negative) +val_8k);
		
		int val_16k = (int) band10;
		if (val_16k > 0)
			this.mVal_16kHz.setText(getString(R.string.positive) +val_16k);
		else this.mVal_16kHz.setText(getString(R.string.negative) +val_16k);
	}
	
	/**
	 * Same as setMusicBands, but for the game panel's bars and labels.
	 */
	@SuppressLint("SetTextI18n")
	private void setGameBands(
		double band1, 
		double band2, 
		double band3,
		double band4, 
		double band5, 
		double band6,
		double band7, 
		double band8, 
		double band9,
		double band10) {
		
		this.mSeekBar_31Hz_Game.setProgress(
			presenter.levelToPercent(band1));
		this.mSeekBar_63Hz_Game.setProgress(
			presenter.levelToPercent(band2));
		this.mSeekBar_125Hz_Game.setProgress(
			presenter.levelToPercent(band3));
		this.mSeekBar_250Hz_Game.setProgress(
			presenter.levelToPercent(band4));
		this.mSeekBar_500Hz_Game.setProgress(
			presenter.levelToPercent(band5));
		this.mSeekBar_1kHz_Game.setProgress(
			presenter.levelToPercent(band6));
		this.mSeekBar_2kHz_Game.setProgress(
			presenter.levelToPercent(band7));
		this.mSeekBar_4kHz_Game.setProgress(
			presenter.levelToPercent(band8));
		this.mSeekBar_8kHz_Game.setProgress(
			presenter.levelToPercent(band9));
		this.mSeekBar_16kHz_Game.setProgress(
			presenter.levelToPercent(band10));
		
		//  Show value for each band
		//-------------------------------------------------------------
		int val_31 = (int) band1;
		// Same sign rule as the music labels: zero takes the negative prefix.
		if (val_31 > 0)
			this.mVal_31Hz_Game.setText(getString(R.string.positive) +val_31);
		else this.mVal_31Hz_Game.setText(getString(R.string.negative) +val_31);
		
		int val_63 = (int) band2;
		if (val_63 > 0)
			this.mVal_63Hz_Game.setText(getString(R.string.positive) +val_63);
		else this.mVal_63Hz_Game.setText(getString(R.string.negative) +val_63);
		
		int val_125 = (int) band3;
		if (val_125> 0)
			this.mVal_125Hz_Game.setText(getString(R.string.positive) +val_125);
		else this.mVal_125Hz_Game.setText(getString(R.string.negative) +val_125);
		
		int val_250 = (int) band4;
		if (val_250 > 0)
			this.mVal_250Hz_Game.setText(getString(R.string.positive) +val_250);
		else this.mVal_250Hz_Game.setText(getString(R.string.negative) +val_250);
		
		int val_500 = (int) band5;
		if (val_500 > 0)
			this.mVal_500Hz_Game.setText(getString(R.string.positive) +val_500);
		else this.mVal_500Hz_Game.setText(getString(R.string.negative) +val_500);
		
		int val_1k = (int) band6;
		if (val_1k > 0)
			this.mVal_1kHz_Game.setText(getString(R.string.positive) +val_1k);
		else this.mVal_1kHz_Game.setText(getString(R.string.negative) +val_1k);
		
		int val_2k = (int) band7;
		if (val_2k > 0)
			this.mVal_2kHz_Game.setText(getString(R.string.positive) +val_2k);
		else this.mVal_2kHz_Game.setText(getString(R.string.negative) +val_2k);
		
		int val_4k = (int) band8;
		if (val_4k > 0)
			this.mVal_4kHz_Game.setText(getString(R.string.positive) +val_4k);
		else this.mVal_4kHz_Game.setText(getString(R.string.negative) +val_4k);
		
		int val_8k = (int) band9;
		if (val_8k > 0)
			this.mVal_8kHz_Game.setText(getString(R.string.positive) +val_8k);
		else this.mVal_8kHz_Game.setText(getString(R.string.negative) +val_8k);
		
		int val_16k = (int) band10;
		if (val_16k > 0)
			this.mVal_16kHz_Game.setText(getString(R.string.positive) +val_16k);
		else this.mVal_16kHz_Game.setText(getString(R.string.negative) +val_16k);
	}
	
	/**
	 * Writes a preset name and five levels into currentPreset and persists it through the
	 * presenter. levels needs at least five entries; they land on the 31Hz, 125Hz, 500Hz, 2kHz and
	 * 8kHz bands in that order, and the other five bands keep whatever they already held.
	 */
	public void savePreset(
		String presetName, int[] levels) {
		
		// Before setupViews has chosen a band object there is nothing to write to, so the call is
		// dropped.
		if (currentPreset == null) return;

		currentPreset.setPresetName(
			presetName);
		currentPreset.setBand31Hz(
			levels[0]);
		currentPreset.setBand125Hz(
			levels[1]);
		currentPreset.setBand500Hz(
			levels[2]);
		currentPreset.setBand2kHz(
			levels[3]);
		currentPreset.setBand8kHz(
			levels[4]);
		
		presenter.updateBand(eqSettings, currentPreset);
	}

	/**
	 * Applies a named preset: shows its ten levels on the mode's bars, builds a five-entry level
	 * array, saves it into currentPreset, sends it to the presenter and highlights the name in the
	 * grid. Music names drive only the music bars and game names only the game bars.
	 */
	private void loadPreset(
		String presetName) {
		// Set before the bars move, so that updateCustomBand, reached through the bar listeners,
		// sees the new name; for a non-custom name it then forwards nothing.
		currentPresetName = presetName;
		
		// Java zero-fills the array, so a name matched by no branch leaves the bars as they are
		// and saves and sends five zeros.
		int[] values = new int[5];
		
		if (presetName.equals("M-Default")) {
			setMusicBands(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			
			values[0] = 0;
			values[1] = 0;
			values[2] = 0;
			values[3] = 0;
			values[4] = 0;
        } else if (presetName.equals("M-Pop")) {
			// The five array entries are listed on their own rather than picked from the ten bar
			// levels; for M-Pop the bars run from -2 to 9 while the array sent is -2, 4, 8, 0, -4.
			setMusicBands(-2, -1, 4, 5, 8, 9, 0, 0, 4, 5);
			
			values[0] = -2;
			values[1] = 4;
			values[2] = 8;
			values[3] = 0;
			values[4] = -4;
        } else if (presetName.equals("M-Rock")) {
			setMusicBands(8, 8, 6, 5, -2, -3, 6, 6, 8, 9);
			
			values[0] = 8;
			values[1] = 6;
			values[2] = -2;
			values[3] = 6;
			values[4] = 8;
        } else if (presetName.equals("M-Jazz")) {
			setMusicBands(8, 8, 4, 3, -4, -5, -5, -4, -6, -8);
			
			values[0] = 8;
			values[1] = 4;
			values[2] = -4;
			values[3] = -4;
			values[4] = -6;
        } else if (presetName.equals("M-Folk")) {
			setMusicBands(5, 4, 2, 3, 3, 2, 4, 5, -2, -3);
			
			values[0] = 5;
			values[1] = 2;
			values[2] = 2;
			values[3] = 4;
			values[4] = -2;
        } else if (presetName.equals("M-Custom")) {
        	// When the custom entry is picked from the grid, the bars are reset to zero. Because
        	// currentPresetName is already M-Custom, each bar that reports a change makes
        	// updateCustomBand forward that level and persist currentPreset before the zeros are
        	// sent as a set below.
        	if (applyingPreset) {
        		setMusicBands(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
				
				values[0] = 0;
				values[1] = 0;
				values[2] = 0;
				values[3] = 0;
				values[4] = 0;
			}
        }
		
		else if (presetName.equals("G-Default")) {
			setGameBands(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			
			values[0] = 0;
			values[1] = 0;
			values[2] = 0;
			values[3] = 0;
			values[4] = 0;
        } else if (presetName.equals("G-Bass")) {
			setGameBands(8, 8, 12, 12, 10, 10, -2, -2, -3, -4);
			
			values[0] = 8;
			values[1] = 6;
			values[2] = 0;
			values[3] = -2;
			values[4] = -2;
        } else if (presetName.equals("G-Voice")) {
			setGameBands(-4, -3, 0, 0, 1, 2, 3, 4, 5, 6);
			
			values[0] = -4;
			values[1] = 0;
			values[2] = 2;
			values[3] = 4;
			values[4] = 6;
        } else if (presetName.equals("G-Step")) {
			setGameBands(2, 2, 4, 4, 5, 6, -2, -3, -3, -2);
			
			values[0] = 2;
			values[1] = 4;
			values[2] = 6;
			values[3] = -2;
			values[4] = -2;
        } else if (presetName.equals("G-Treasure")) {
			setGameBands(3, 3, 2, 1, 0, 0, 0, -1, 4, 4);
			
			values[0] = 3;
			values[1] = 1;
			values[2] = 0;
			values[3] = -1;
			values[4] = 4;
        } else if (presetName.equals("G-Custom")) {
        	if (applyingPreset) {
        		setGameBands(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
				
				values[0] = 0;
				values[1] = 0;
				values[2] = 0;
				values[3] = 0;
				values[4] = 0;
			}
        }
		
		// savePreset runs after the bars are set, so its five bands replace what the listeners
		// just stored in those slots. The 63Hz, 250Hz, 1kHz, 4kHz and 16kHz bands keep the
		// listener values, or their stored ones during the initial load, when no listener is
		// attached.
		savePreset(presetName, values);
		presenter.setBandLevels(values);

		//-------------------------------------------------------------
		presetAdapter.setSelectedValue(presetName);
		presetAdapter.notifyDataSetChanged();
	} 
	
	/**
	 * Restores a saved music custom preset without calling the presenter: the grid highlights
	 * M-Custom and all ten bars come from currentPreset. In this class only setupViews calls it,
	 * before the listeners exist, so nothing is sent or renamed.
	 */
	private void applyMusicCustom() {
		//-------------------------------------------------------------
		presetAdapter.setSelectedValue("M-Custom");
		presetAdapter.notifyDataSetChanged();
		
		//-------------------------------------------------------------
		this.setMusicBands(
			currentPreset.getBand31Hz(),
			currentPreset.getBand63Hz(),
			currentPreset.getBand125Hz(),
			currentPreset.getBand250Hz(), 
			currentPreset.getBand500Hz(), 
			currentPreset.getBand1kHz(),
			currentPreset.getBand2kHz(), 
			currentPreset.getBand4kHz(), 
			currentPreset.getBand8kHz(),
			currentPreset.getBand16kHz());
	}

	/**
	 * Game counterpart of applyMusicCustom, reading the same ten getters from the game band
	 * object.
	 */
	private void applyGameCustom() {
		//-------------------------------------------------------------
		presetAdapter.setSelectedValue("G-Custom");
		presetAdapter.notifyDataSetChanged();
		
		//-------------------------------------------------------------
		this.setGameBands(
			currentPreset.getBand31Hz(),
			currentPreset.getBand63Hz(),
			currentPreset.getBand125Hz(),
			currentPreset.getBand250Hz(), 
			currentPreset.getBand500Hz(), 
			currentPreset.getBand1kHz(), 
			currentPreset.getBand2kHz(), 
			currentPreset.getBand4kHz(), 
			currentPreset.getBand8kHz(),
			currentPreset.getBand16kHz());
	}

	/**
	 * Handles one bar change after the listener has stored it in currentPreset; index is the
	 * five-slot position chosen by the listener and value the converted level. Any mode other than
	 * 256 is handled as game.
	 */
	private void updateCustomBand(int index, int value) {
		
		if (eqSettings.getMode() == 256){
			// A bar change while a non-custom preset is shown turns the selection into M-Custom,
			// both in currentPreset and in the grid; during a grid pick applyingPreset blocks this
			// rename.
			if (!currentPresetName.equals("M-Custom") && !applyingPreset) {
				currentPresetName = "M-Custom";
				currentPreset.setPresetName(
					currentPresetName);
				presetAdapter.setSelectedValue(
					currentPresetName);
		        presetAdapter.notifyDataSetChanged();
			}
			
			// The level is sent and currentPreset persisted only under the custom name. Example:
			// on M-Pop, dragging the 1kHz bar renames the preset to M-Custom, then calls
			// setBandLevel(2, level) and updateBand.
			if (currentPresetName.equals("M-Custom")) {
				presenter.setBandLevel(
					(short) index, value);
				presenter.updateBand(eqSettings, currentPreset);
			}
        } else {
        	// Same rule for game mode, with G-Custom.
        	if (!currentPresetName.equals("G-Custom") && !applyingPreset) {
				currentPresetName = "G-Custom";
				currentPreset.setPresetName(
					currentPresetName);
				presetAdapter.setSelectedValue(
					currentPresetName);
		        presetAdapter.notifyDataSetChanged();
			}
			
			if (currentPresetName.equals("G-Custom")) {
				presenter.setBandLevel(
					(short) index, value);
				presenter.updateBand(eqSettings, currentPreset);
			}
		}
	}
	
	//  Band SeekBar Listener
    //-----------------------------------------------------------------
	private class BandSeekBarListener
	implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Ignores fromUser, so any change the bar reports, including ones set by setMusicBands or
		 * setGameBands, is handled the same way. The progress is converted back to a level by the
		 * presenter, the matching label and the band in currentPreset are updated, and the change
		 * is passed to updateCustomBand.
		 */
		@SuppressLint("SetTextI18n")
		@Override
		public void onProgressChanged(
			SeekBar seekBar, 
			int progress, 
			boolean fromUser) {
			
			// A bar id not listed below keeps index 0 and writes no band, but still reaches
			// updateCustomBand.
			int index = 0;
			int id = seekBar.getId();
			short bandLevel = presenter.percentToLevel(progress);
			
			// Ten bars fold onto five indices in pairs: 31Hz and 63Hz to 0, 125Hz and 250Hz to 1,
			// 500Hz and 1kHz to 2, 2kHz and 4kHz to 3, 8kHz and 16kHz to 4.
			switch (id) {
				case R.id.seekBar_31Hz: {
					if (bandLevel > 0)
						mVal_31Hz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_31Hz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 0;
					// currentPreset is the active mode's band object, so this write happens even
					// when updateCustomBand later sends nothing.
					currentPreset.setBand31Hz(bandLevel);
                } break;
                
				case R.id.seekBar_63Hz: {
					if (bandLevel > 0)
						mVal_63Hz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_63Hz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 0;
					currentPreset.setBand63Hz(bandLevel);
                } break;
                
				case R.id.seekBar_125Hz: {
					if (bandLevel > 0)
						mVal_125Hz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_125Hz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 1;
					currentPreset.setBand125Hz(bandLevel);
                } break;
                
				case R.id.seekBar_250Hz: {
					if (bandLevel > 0)
						mVal_250Hz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_250Hz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 1;
					currentPreset.setBand250Hz(bandLevel);
                } break;
                
				case R.id.seekBar_500Hz: {
					if (bandLevel > 0)
						mVal_500Hz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_500Hz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 2;
					currentPreset.setBand500Hz(bandLevel);
                } break;
                
				case R.id.seekBar_1kHz: {
					if (bandLevel > 0)
						mVal_1kHz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_1kHz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 2;
					currentPreset.setBand1kHz(bandLevel);
                } break;
                
				case R.id.seekBar_2kHz: {
					if (bandLevel > 0)
						mVal_2kHz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_2kHz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 3;
					currentPreset.setBand2kHz(bandLevel);
                } break;
                
				case R.id.seekBar_4kHz: {
					if (bandLevel > 0)
						mVal_4kHz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_4kHz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 3;
					currentPreset.setBand4kHz(bandLevel);
                } break;
                
				case R.id.seekBar_8kHz: {
					if (bandLevel > 0)
						mVal_8kHz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_8kHz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 4;
					currentPreset.setBand8kHz(bandLevel);
                } break;
                
				case R.id.seekBar_16kHz: {
					if (bandLevel > 0)
						mVal_16kHz.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_16kHz.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 4;
					currentPreset.setBand16kHz(bandLevel);
                } break;
                
                
				// Game bars repeat the music mapping and setters; only the label views differ,
				// since in game mode currentPreset already holds the game band object.
				case R.id.seekBar_31Hz_Game: {
					if (bandLevel > 0)
						mVal_31Hz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_31Hz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 0;
					currentPreset.setBand31Hz(bandLevel);
                } break;
                
				case R.id.seekBar_63Hz_Game: {
					if (bandLevel > 0)
						mVal_63Hz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_63Hz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 0;
					currentPreset.setBand63Hz(bandLevel);
                } break;
                
				case R.id.seekBar_125Hz_Game: {
					if (bandLevel > 0)
						mVal_125Hz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_125Hz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 1;
					currentPreset.setBand125Hz(bandLevel);
                } break;
                
				case R.id.seekBar_250Hz_Game: {
					if (bandLevel > 0)
						mVal_250Hz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_250Hz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 1;
					currentPreset.setBand250Hz(bandLevel);
                } break;
                
				case R.id.seekBar_500Hz_Game: {
					if (bandLevel > 0)
						mVal_500Hz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_500Hz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 2;
					currentPreset.setBand500Hz(bandLevel);
                } break;
                
				case R.id.seekBar_1kHz_Game: {
					if (bandLevel > 0)
						mVal_1kHz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_1kHz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 2;
					currentPreset.setBand1kHz(bandLevel);
                } break;
                
				case R.id.seekBar_2kHz_Game: {
					if (bandLevel > 0)
						mVal_2kHz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_2kHz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 3;
					currentPreset.setBand2kHz(bandLevel);
                } break;
                
				case R.id.seekBar_4kHz_Game: {
					if (bandLevel > 0)
						mVal_4kHz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_4kHz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 3;
					currentPreset.setBand4kHz(bandLevel);
                } break;
                
				case R.id.seekBar_8kHz_Game: {
					if (bandLevel > 0)
						mVal_8kHz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_8kHz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 4;
					currentPreset.setBand8kHz(bandLevel);
                } break;
                
				case R.id.seekBar_16kHz_Game: {
					if (bandLevel > 0)
						mVal_16kHz_Game.setText(getString(R.string.positive) +(int) bandLevel);
					else mVal_16kHz_Game.setText(getString(R.string.negative) +(int) bandLevel);
					
					index = 4;
					currentPreset.setBand16kHz(bandLevel);
                } break;
            }
			
			// The short level widens to int here, and updateCustomBand casts the index to short
			// for the presenter.
			updateCustomBand(index, bandLevel);
        }
		
		/**
		 * Touch start and stop do nothing; all work happens per progress change.
		 */
		@Override
		public void onStartTrackingTouch(
			SeekBar seekBar) {/*dummy*/}
		@Override
		public void onStopTrackingTouch(
			SeekBar seekBar) {/*dummy*/}
	}
}
