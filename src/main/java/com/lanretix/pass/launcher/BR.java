/*
 * Integer ids for data binding variables and bindable properties, used as keys by setVariable and
 * by property change notifications. _all, 0, stands for every property at once, and the others run
 * from 1 to 21 and must stay distinct.
 */
package com.lanretix.pass.launcher;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int contentDescription = 2;

  public static final int description = 3;

  public static final int descriptionText = 4;

  public static final int enabled = 5;

  public static final int hidden = 6;

  public static final int item = 7;

  public static final int loading = 8;

  public static final int model = 9;

  public static final int overlay = 10;

  public static final int overlayAd = 11;

  public static final int rowItem = 12;

  public static final int shouldShowError = 13;

  public static final int secondaryClickListener = 14;

  public static final int state = 15;

  public static final int text = 16;

  public static final int vm = 17;

  public static final int titleText = 18;

  public static final int userGuideViewModel = 19;

  public static final int viewModel = 20;

  public static final int weatherNews = 21;
}
