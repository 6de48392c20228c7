// Stand-in for the ad SDK preload part's configuration object that ReporterCallback hands to the statistics upload.
package app.download

class HotspotReceiverMapper
