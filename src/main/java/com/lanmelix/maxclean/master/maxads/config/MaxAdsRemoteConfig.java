/*
 * Holds ad settings that Gson reads from a JSON object: each of ten top-level keys maps to its own
 * nested bean, and every bean carries the same two values, a boolean turn and a list of unitid
 * strings. The outer class only stores and exposes those beans and does no checking or merging, so
 * callers fetch a bean through its getter and then read its flag and list. A key missing from the
 * JSON leaves its field null, and a missing turn or unitid inside a bean leaves false or null.
 */
package com.lanmelix.maxclean.master.maxads.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The getters and setters below only read or replace the field reference and validate nothing, so
 * a caller that changes a returned bean changes this config as well.
 */
public class MaxAdsRemoteConfig {

  @SerializedName("LD")
  private LDBean LD;

  /**
   * The key contains a hyphen, which a Java identifier cannot hold, so only the annotation links
   * it to the underscore-named field; the same holds for the other hyphenated keys here.
   */
  @SerializedName("mulit-inter")
  private MulitInterBean mulit_inter;

  @SerializedName("mulit-native")
  private MulitNativeBean mulit_native;

  @SerializedName("mulitRsBack-inter")
  private MulitRsBackInterBean mulitRsBack_inter;

  @SerializedName("mulitIN-inter")
  private MulitINInterBean mulitIN_inter;

  @SerializedName("wifitwo-inter")
  private WifitwoInterBean wifitwo_inter;

  @SerializedName("appManager-banner")
  private AppManagerBannerBean appManager_banner;

  @SerializedName("spare-inter")
  private SpareInterBean spare_inter;

  @SerializedName("v_page-native")
  private VPageNativeBean v_page_native;

  @SerializedName("main-na")
  private MainNaBean main_na;

  /**
   * Returns null when "appManager-banner" was absent from the JSON, so callers must check before
   * reading turn or unitid; every getter in this class behaves the same way for its own key.
   */
  public AppManagerBannerBean getAppManager_banner() {
    return appManager_banner;
  }

  public LDBean getLD() {
    return LD;
  }

  public MainNaBean getMain_na() {
    return main_na;
  }

  public MulitINInterBean getMulitIN_inter() {
    return mulitIN_inter;
  }

  public MulitRsBackInterBean getMulitRsBack_inter() {
    return mulitRsBack_inter;
  }

  public MulitInterBean getMulit_inter() {
    return mulit_inter;
  }

  public MulitNativeBean getMulit_native() {
    return mulit_native;
  }

  public SpareInterBean getSpare_inter() {
    return spare_inter;
  }

  public VPageNativeBean getV_page_native() {
    return v_page_native;
  }

  public WifitwoInterBean getWifitwo_inter() {
    return wifitwo_inter;
  }

  /**
   * Setters let a config be built or overridden in code; passing null makes the matching getter
   * return null again.
   */
  public void setAppManager_banner(AppManagerBannerBean appManager_banner) {
    this.appManager_banner = appManager_banner;
  }

  public void setLD(LDBean LD) {
    this.LD = LD;
  }

  public void setMain_na(MainNaBean main_na) {
    this.main_na = main_na;
  }

  public void setMulitIN_inter(MulitINInterBean mulitIN_inter) {
    this.mulitIN_inter = mulitIN_inter;
  }

  public void setMulitRsBack_inter(MulitRsBackInterBean mulitRsBack_inter) {
    this.mulitRsBack_inter = mulitRsBack_inter;
  }

  public void setMulit_inter(MulitInterBean mulit_inter) {
    this.mulit_inter = mulit_inter;
  }

  public void setMulit_native(MulitNativeBean mulit_native) {
    this.mulit_native = mulit_native;
  }

  public void setSpare_inter(SpareInterBean spare_inter) {
    this.spare_inter = spare_inter;
  }

  public void setV_page_native(VPageNativeBean v_page_native) {
    this.v_page_native = v_page_native;
  }

  public void setWifitwo_inter(WifitwoInterBean wifitwo_inter) {
    this.wifitwo_inter = wifitwo_inter;
  }

  /**
   * Each nested bean prints through its own toString and a null bean prints as "null", so the
   * output shows which keys were missing.
   */
  @Override public String toString() {
    return "MaxAdsRemoteConfig{" +
            "LD=" + LD +
            ", mulit_inter=" + mulit_inter +
            ", mulit_native=" + mulit_native +
            ", mulitRsBack_inter=" + mulitRsBack_inter +
            ", mulitIN_inter=" + mulitIN_inter +
            ", wifitwo_inter=" + wifitwo_inter +
            ", appManager_banner=" + appManager_banner +
            ", spare_inter=" + spare_inter +
            ", v_page_native=" + v_page_native +
            ", main_na=" + main_na +
            '}';
  }

  public static class LDBean {
    private boolean turn;
    private List<String> unitid;

    /**
     * Returns the stored list itself, in JSON array order; it is null when unitid was absent and
     * may also be empty.
     */
    public List<String> getUnitid() {
      return unitid;
    }

    /**
     * Reads false both when the JSON says false and when turn is missing, so the two cases cannot
     * be told apart here.
     */
    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "LDBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "mulit-inter" key.
   */
  public static class MulitInterBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "MulitInterBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "mulit-native" key.
   */
  public static class MulitNativeBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "MulitNativeBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "mulitRsBack-inter" key.
   */
  public static class MulitRsBackInterBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "MulitRsBackInterBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "mulitIN-inter" key.
   */
  public static class MulitINInterBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "MulitINInterBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "wifitwo-inter" key.
   */
  public static class WifitwoInterBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "WifitwoInterBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "appManager-banner" key.
   */
  public static class AppManagerBannerBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "AppManagerBannerBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "spare-inter" key.
   */
  public static class SpareInterBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "SpareInterBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "v_page-native" key.
   */
  public static class VPageNativeBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "VPageNativeBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }

  /**
   * Same shape as LDBean, filled from the "main-na" key.
   */
  public static class MainNaBean {
    private boolean turn;
    private List<String> unitid;

    public List<String> getUnitid() {
      return unitid;
    }

    public boolean isTurn() {
      return turn;
    }

    public void setTurn(boolean turn) {
      this.turn = turn;
    }

    public void setUnitid(List<String> unitid) {
      this.unitid = unitid;
    }

    @Override public String toString() {
      return "MainNaBean{" +
              "turn=" + turn +
              ", unitid=" + unitid +
              '}';
    }
  }
}
