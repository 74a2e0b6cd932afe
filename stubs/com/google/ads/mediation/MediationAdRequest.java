/*
 * Stand-in for the AdMob SDK (com.google.ads), an ad service that is not rebuilt here.
 * The request that a mediated ad network receives.
 */
package com.google.ads.mediation;

public class MediationAdRequest {
}
