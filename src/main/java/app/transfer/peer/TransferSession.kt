/*
 * Runs one side of a framed transfer over a single accepted TCP connection. listen must run first;
 * receive then parses incoming packets and answers each with a five-byte acknowledgement, and
 * readResponse reads such acknowledgements from the peer. A packet is a 12-byte header, then an
 * optional payload followed by its CRC32 as a long. When the header flags raw data, a
 * length-prefixed byte stream with its own CRC32 follows; sendMessage and sendStream write these
 * parts. A bad packet puts receive into a resync mode that waits for the marker writeMagic writes,
 * and the volatile cancelled and aborted flags let another thread stop the loops.
 */
package app.transfer.peer

import app.transfer.packet.Header
import app.transfer.packet.PacketType
import app.transfer.packet.Response
import java.io.InputStream
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import kotlin.math.max
import kotlin.math.min
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

class TransferSession {
  var server: ServerSocket? = null
  lateinit var client: Socket
  /**
   * Sequence number of the last acknowledged non-META packet; resync waits for seqNum+1, so a
   * failure before any acknowledgement waits for marker number 1.
   */
  private var seqNum = 0
  lateinit var input: BufferedSource
  lateinit var output: BufferedSink
  lateinit var peerCallback: TransferListeners
  @Volatile
  var cancelled = false
  private var closed = false

  /**
   * The closed flag makes repeat calls no-ops, and client is closed only if listen got as far as
   * accept.
   */
  fun close() {
    if (closed) {
      return
    }
    closed = true
    server?.close()
    if (::client.isInitialized) client.close()
  }

  @Volatile
  var aborted = false

  /**
   * Shared by the receive and send paths; every use resets crc before updating it.
   */
  private val crc by lazy(::CRC32)
  private val buffer by lazy { ByteArray(4096) }
  /**
   * Holds the eight-byte resync window, little-endian so it compares with what writeMagic writes.
   */
  private val scratch = ByteBuffer.allocateDirect(8).order(ByteOrder.LITTLE_ENDIAN)

  /**
   * Reads one acknowledgement in the form receive writes: a big-endian int and a byte that is 1
   * for success. A failure sets aborted, which makes a running sendStream return early. With no
   * listener set, it returns before reading anything.
   */
  fun readResponse() {
    if(!::peerCallback.isInitialized) return
    val buffer = ByteArray(5)
    input.readFully(buffer)
    peerCallback.onResponse?.invoke(Response(ByteBuffer.wrap(buffer.copyOfRange(0,4)).int,buffer[4].toInt()==1).apply{
      if(!isSuccess) aborted=true
    })
  }
  fun receive(){
    // True while resyncing after a bad packet; reads then take up to 1024 bytes instead of
    // completing a 12-byte header.
    var hasErr=false
    val buf=ByteArray(1024)
    // last bytes of the previous read, so a marker split across two reads is still found
    var tail=buf
    var pos=0

    whileLoop@ while (true) {
      // In normal mode this asks only for the bytes still missing from the header, so no payload
      // byte lands in buf.
      val bytesRead=input.read(buf,pos,(if(hasErr) 1024 else 12)-pos)
      if(bytesRead==-1)
        break@whileLoop
      if(hasErr){
        // after a bad packet, skip data until the "copy" marker with the expected sequence number
        hasErr=if(tail.size+bytesRead<8)
          true
        else{
          // The window is the last eight bytes of tail plus buf. For example, with 3 new bytes it
          // takes 5 bytes from tail and 3 from buf, so only a marker ending the read is seen.
          scratch.apply{
            position(0)
            if(bytesRead<8){
              put(tail.copyOfRange(tail.size-8+bytesRead,tail.size))
            }
            put(buf.copyOfRange(max(0,bytesRead-8),bytesRead))
            flip()
          }
          // The first int must equal the marker constant and the second must be seqNum+1. On a
          // match, the reply carries -1 with success byte 1 and resync mode ends.
          if(scratch.int==2037411683&&scratch.int==seqNum+1){
            output.write(ByteBuffer.allocate(5).putInt(-1).put(1).array())
            output.flush()
            false
          }else{
            true
          }
        }
        // Keeps up to eight trailing bytes for the next window.
        tail=buf.copyOfRange(max(bytesRead-8,0),bytesRead)
        pos=0
        continue
      }
      pos+=bytesRead
      if(pos<12) continue

      // Header layout: start code in byte 0, two flag bytes in 1 and 2, type in byte 3, sequence
      // number in bytes 4 to 7, and payload size in bytes 8 to 11, both big-endian.
      var packetHeader=Header(buf[0].toInt(),ByteBuffer.wrap(buf,4,4).int,buf[1].toInt()==1,buf[2].toInt()==1,buf[3].toInt(),ByteBuffer.wrap(buf,8,4).int)
      // type -99 ends the transfer
      if(packetHeader.type==PacketType.FINISH.value) break
      // Sizes outside 0..4096 fail without reading the payload, and resync mode then discards
      // those bytes.
      var status=packetHeader.objSize in 0..4096
      if(status) {
        // An empty payload carries no CRC, matching sendMessage's empty branch.
        if(packetHeader.objSize==0) {
          peerCallback.onPacket?.invoke(packetHeader, byteArrayOf())
        } else {
          val buffer = ByteArray(packetHeader.objSize)
          input.readFully(buffer)
          status=input.readLong()==run { crc.reset(); crc.update(buffer); crc.value }
          // The raw section is a long length, that many bytes read in chunks of up to 4096, then a
          // long CRC32, which is the layout sendStream writes.
          if (status && packetHeader.hasRawData) {
            peerCallback.onRawHeader?.invoke(packetHeader, buffer)

            crc.reset()
            var len = input.readLong()
            var rawOk = true
            while (len > 0) {
              try {
                val read = input.read(this.buffer, 0, min(len, this.buffer.size.toLong()).toInt())
                len -= read
                crc.update(this.buffer, 0, read)
                // Chunks in progress pass (false, false). The final call passes true plus whether
                // the CRC matched, and a read exception passes length 0 with false.
                peerCallback.onRawChunk?.invoke(packetHeader,this.buffer,read,false,false)
              } catch (t: Throwable) {
                peerCallback.onRawChunk?.invoke(packetHeader,this.buffer,0,true,false)
                rawOk = false
                break
              }
            }
            if (rawOk) {
              rawOk=input.readLong()==crc.value
              peerCallback.onRawChunk?.invoke(packetHeader,this.buffer,0,true,rawOk)
            }
            status=status&&rawOk
          }
          if (status) {
            peerCallback.onPacket?.invoke(packetHeader, buffer)
          } else {
            peerCallback.onBadPacket?.invoke(packetHeader)
          }
        }
      }
      // On failure, sends a negative acknowledgement for seqNum+1 and switches to resync.
      if(!status){
        output.write(ByteBuffer.allocate(5).putInt(seqNum+1).put(0).array())
        output.flush()
        hasErr=true
      }else if(packetHeader.type!=PacketType.META.value){
        seqNum=packetHeader.num
        output.write(ByteBuffer.allocate(5).putInt(seqNum).put(1).array())
        output.flush()
      }
      if(cancelled) break
      pos=0
    }
    // The end code goes in the sequence slot of a success acknowledgement.
    val code=if(cancelled) PacketType.CANCEL.value else PacketType.FINISH.value
    output.write(ByteBuffer.allocate(5).putInt(code).put(1).array())
    output.flush()
    // Drains input until readFully throws at end of stream, so receive never returns normally.
    while (true){ input.readFully(buffer) }
  }

  /**
   * Writes the frame receive parses; objSize is overwritten with the encoded byte count, so a
   * three-letter ASCII message sets 3. Holding output's lock keeps concurrent writers from
   * interleaving frames, and a cancelled session sends nothing.
   */
  fun sendMessage(header: Header, message: String) {
    if(cancelled) return
    synchronized(output){
      if(message.isEmpty()){
        header.objSize=0
        output.write(header.toBytes())
        output.flush()
      }else{
        val dat=message.toByteArray()
        header.objSize=dat.size
        val crc = run { crc.reset(); crc.update(dat);crc.value }
        output.write(header.toBytes())
        output.write(dat)
        output.writeLong(crc)
        output.flush()
      }
    }
  }
  /**
   * Writes the marker bytes and then num, little-endian, which receive's resync accepts when num
   * is its seqNum+1. It uses its own ByteBuffer, not the scratch field that receive reads.
   */
  fun writeMagic(num: Int) {
    val scratch = ByteBuffer.allocateDirect(8).order(ByteOrder.LITTLE_ENDIAN)
    // ASCII "copy"
    scratch.put(byteArrayOf(99, 111, 112, 121))
    scratch.putInt(num)
    scratch.flip()
    synchronized(output){
      try {
        output.write(scratch)
        output.flush()
      }catch (t:Throwable){
        // write failures are ignored
      }
    }
  }
  /**
   * Writes the raw section that receive expects after a header flagged with raw data. callback
   * gets each chunk's byte count before the chunk is written. The return inside the inline
   * runCatching exits sendStream with no CRC written, and failures are rethrown unless cancelled
   * is set.
   */
  fun sendStream(length: Long, stream:InputStream, callback: (Int)->Unit) {
    if(cancelled) return
    synchronized(output){
      runCatching {
        output.writeLong(length)
        crc.reset()
        // the stream is closed afterwards, but not when the transfer is aborted
        var thrown: Throwable? = null
        try {
          var read:Int
          while ((stream.read(buffer).also { read=it })!=-1){
            if(aborted) return
            crc.update(buffer,0,read)
            callback(read)
            output.write(buffer,0,read)
          }
        } catch (t: Throwable) {
          thrown = t
        }
        // A close failure is added as suppressed to an earlier read failure, so neither is lost.
        try {
          stream.close()
        } catch (t: Throwable) {
          if (thrown == null) thrown = t else thrown.addSuppressed(t)
        }
        if (thrown != null) throw thrown
        output.writeLong(crc.value)
        output.flush()
      }.exceptionOrNull()?.let { if (!cancelled) throw it }
    }
  }

  /**
   * Blocks until one client connects; input and output exist only after this, so every other
   * method depends on it.
   */
  fun listen(port: Int) {
    server=ServerSocket(port)
    client=server!!.accept()
    input=client.source().buffer()
    output=client.sink().buffer()
  }
}
