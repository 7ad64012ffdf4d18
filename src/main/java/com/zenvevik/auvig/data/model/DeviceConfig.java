/*
 * Keeps one headphone's name, address and current mode, plus four BandValue presets with one per
 * mode, each with a plain getter and setter. The class and its BandValue fields are all
 * Serializable, so a whole record can be put into an Intent extra.
 */
package com.zenvevik.auvig.data.model;

import java.io.Serializable;

/**
 * The stored record of one headphone: its name and address, the current mode (256 music, 258
 * game, 260 movie, 262 more) and one band set for each mode.
 */
public class DeviceConfig implements Serializable {

    private String name;
    /**
     * Used as the lookup key: DeviceInfoPresenter.loadDevice matches a stored record by comparing
     * this with equals.
     */
    private String address;
    /**
     * 0 until setMode is called, which matches none of the four mode codes.
     */
    private int mode;
    /**
     * Each band set starts as a fresh BandValue, so these getters return non-null unless a setter
     * stores null.
     */
    private BandValue musicBandValue = new BandValue();
    private BandValue gameBandValue = new BandValue();
    private BandValue movieBandValue = new BandValue();
    private BandValue moreBandValue = new BandValue();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public BandValue getMusicBandValue() {
        return musicBandValue;
    }

    public void setMusicBandValue(BandValue musicBandValue) {
        this.musicBandValue = musicBandValue;
    }

    public BandValue getGameBandValue() {
        return gameBandValue;
    }

    public void setGameBandValue(BandValue gameBandValue) {
        this.gameBandValue = gameBandValue;
    }

    public BandValue getMovieBandValue() {
        return movieBandValue;
    }

    public void setMovieBandValue(BandValue movieBandValue) {
        this.movieBandValue = movieBandValue;
    }

    public BandValue getMoreBandValue() {
        return moreBandValue;
    }

    public void setMoreBandValue(BandValue moreBandValue) {
        this.moreBandValue = moreBandValue;
    }
}
