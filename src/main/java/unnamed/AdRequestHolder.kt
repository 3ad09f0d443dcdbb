/*
 * Built from a nullable ad unit id and an ad object.
 */
package unnamed

class AdRequestHolder(adUnitId: String?, ad: AdObject)
