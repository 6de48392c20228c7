// Stand-in for the ad SDK preload part's update listener, the owner the app/download callbacks report to.
package app.download.listener

interface UpdateListener
