// Stand-in for the ad SDK preload part's update package: a resource package of a channel, with its full package and
// the patch to it.
package com.bykv.vk.openvk.preload.geckox.model

class UpdatePackage(
    val channel: String,
    val accessKey: String?,
    val groupName: String?,
    val fullPackage: Package,
    val patch: Package?
) {
    class Package(val id: Long)
}
