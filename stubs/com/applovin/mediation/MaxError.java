// Stand-in for the ad SDK's error type; the stand-in never fails, so nothing makes one.
package com.applovin.mediation;

public interface MaxError
{
}
