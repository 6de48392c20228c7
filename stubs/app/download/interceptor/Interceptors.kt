// Stand-ins for the steps of the ad SDK's preload update pipeline; the listeners only use their classes as the keys of
// a chain's inputs and outputs.
package app.download.interceptor

class ChannelUpdateInterceptor
class UpdateInterceptor
class PackageListInterceptor
class ResultInterceptor
class FullPackageInterceptor
class PatchPackageInterceptor
