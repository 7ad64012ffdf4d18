/*
 * Holds a preset name and ten integer band levels, from 31 Hz to 16 kHz, each with its own getter
 * and setter. Gson reads and writes the private fields by reflection through the adapter that
 * createAdapter returns. As a result, the JSON keys are the field names, and renaming a field
 * changes the stored format. Levels are 0 and the name is null until they are set, and nothing
 * here limits the range of a level. Being Serializable lets a BandValue travel inside a serialized
 * DeviceConfig.
 */
package com.zenvevik.auvig.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

/**
 * One equalizer preset: its name and the level of each of the ten bands, in decibels.
 */
public class BandValue implements Serializable {

    /**
     * May stay null. Gson omits null fields by default, so a preset without a name is stored
     * without this key.
     */
    private String presetName;
    private int band31Hz;
    private int band63Hz;
    private int band125Hz;
    private int band250Hz;
    private int band500Hz;
    private int band1kHz;
    private int band2kHz;
    private int band4kHz;
    private int band8kHz;
    private int band16kHz;

    /**
     * A plain Gson has no ModelTypeAdapterFactory, so its reflective adapter never asks the
     * factory again.
     */
    public static TypeAdapter<BandValue> createAdapter(Gson gson) {
        // The gson argument is not read. A new Gson is built on each call, so settings of the
        // calling Gson do not apply to this type.
        return new Gson().getAdapter(BandValue.class);
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getBand31Hz() {
        return band31Hz;
    }

    public void setBand31Hz(int band31Hz) {
        this.band31Hz = band31Hz;
    }

    public int getBand63Hz() {
        return band63Hz;
    }

    public void setBand63Hz(int band63Hz) {
        this.band63Hz = band63Hz;
    }

    public int getBand125Hz() {
        return band125Hz;
    }

    public void setBand125Hz(int band125Hz) {
        this.band125Hz = band125Hz;
    }

    public int getBand250Hz() {
        return band250Hz;
    }

    public void setBand250Hz(int band250Hz) {
        this.band250Hz = band250Hz;
    }

    public int getBand500Hz() {
        return band500Hz;
    }

    public void setBand500Hz(int band500Hz) {
        this.band500Hz = band500Hz;
    }

    public int getBand1kHz() {
        return band1kHz;
    }

    public void setBand1kHz(int band1kHz) {
        this.band1kHz = band1kHz;
    }

    public int getBand2kHz() {
        return band2kHz;
    }

    public void setBand2kHz(int band2kHz) {
        this.band2kHz = band2kHz;
    }

    public int getBand4kHz() {
        return band4kHz;
    }

    public void setBand4kHz(int band4kHz) {
        this.band4kHz = band4kHz;
    }

    public int getBand8kHz() {
        return band8kHz;
    }

    public void setBand8kHz(int band8kHz) {
        this.band8kHz = band8kHz;
    }

    public int getBand16kHz() {
        return band16kHz;
    }

    public void setBand16kHz(int band16kHz) {
        this.band16kHz = band16kHz;
    }
}
