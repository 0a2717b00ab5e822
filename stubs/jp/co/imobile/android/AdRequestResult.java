// Stand-in for the i-mobile ad SDK's request result.
package jp.co.imobile.android;

public enum AdRequestResult {
	COMPLETED, FAILED
}
