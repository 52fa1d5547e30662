// Stand-in for the ads SDK's start-up status, handed to OnInitializationCompleteListener. The app
// reads nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * A class here, but an interface in the mobile ads SDK.
 */
public class InitializationStatus {
}
