// Stand-in for a type of the obfuscated Google Mobile Ads internals (package dramerex), which is not
// served: an ad web view controller, named by unnamed.AdLoaderAdapter. No ad SDK runs here.
package dramerex

interface ch0
