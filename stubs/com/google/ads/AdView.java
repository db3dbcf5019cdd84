package com.google.ads;

/**
 * Stand-in for the ad SDK's AdView, which no served package holds; ads are not rebuilt here.
 * The display screens only declare a field of this type.
 */
public class AdView {
}
