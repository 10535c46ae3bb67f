// Stand-in for the ad SDK's loaded ad: a plain token handed to the listeners.
package com.applovin.mediation;

public class MaxAd
{
}
