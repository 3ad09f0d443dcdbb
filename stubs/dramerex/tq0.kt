// Stand-in for a type of the obfuscated Google Mobile Ads internals (package dramerex), which is not
// served: a web view controller factory, named by unnamed.AdLoaderAdapter. No ad SDK runs here.
package dramerex

interface tq0
