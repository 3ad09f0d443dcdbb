// Stand-in for a type of the obfuscated Google Mobile Ads internals (package dramerex), which is not
// served: an ad loader's test options, named by unnamed.AdLoaderAdapter. No ad SDK runs here.
package dramerex

interface pq2
