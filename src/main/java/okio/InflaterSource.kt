package okio

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A [Source] that decompresses DEFLATE data read from another source using an [Inflater].
 */
class InflaterSource internal constructor(
  private val source: BufferedSource,
  private val inflater: Inflater
) : Source {
  /** When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again. */
  private var bufferBytesHeldByInflater = 0
  private var closed: Boolean = false

  constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    while (true) {
      // Zero bytes out means the stream has ended, needs a dictionary (both give -1), or needs
      // input. Upstream exhausted mid-stream throws EOFException; otherwise loop to feed more.
      val bytesInflated = readOrInflate(sink, byteCount)
      when {
        bytesInflated > 0 -> return bytesInflated
        inflater.finished() || inflater.needsDictionary() -> return -1L
        source.exhausted() -> throw EOFException("source exhausted prematurely")
      }
    }
  }

  /**
   * Consume the Inflater's input and write uncompressed output.
   * Returns the number of bytes written into the sink. If the Inflater needs more input, and the
   * upstream data is exhausted, zero is returned.
   */
  @Throws(IOException::class)
  fun readOrInflate(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0L

    try {
      var bytesInflated = 0
      val segment = sink.writableSegment(1)
      // Bounded by free space in the tail segment: if Segment.SIZE is 8192 and limit is 8000, at
      // most 192 bytes are inflated per call.
      val maxBytesToRead = minOf(byteCount, (Segment.SIZE - segment.limit).toLong()).toInt()

      if (inflater.needsInput() && !source.exhausted()) {
        val sourceBuffer = source.buffer
        // The inflater keeps the head segment's array without copying, so those bytes must stay in
        // the source buffer until it consumes them.
        bufferBytesHeldByInflater = sourceBuffer.head!!.limit - sourceBuffer.head!!.pos
        inflater.setInput(sourceBuffer.head!!.data, sourceBuffer.head!!.pos, bufferBytesHeldByInflater)
      }

      bytesInflated = inflater.inflate(segment.data, segment.limit, maxBytesToRead)

      if (bufferBytesHeldByInflater != 0) {
        // Skip only what the inflater consumed; the unread remainder stays held in the head
        // segment.
        val toRelease = bufferBytesHeldByInflater - inflater.remaining
        bufferBytesHeldByInflater -= toRelease
        source.skip(toRelease.toLong())
      }

      if (bytesInflated > 0) {
        segment.limit += bytesInflated
        sink.size += bytesInflated
        return bytesInflated.toLong()
      }

      // A segment that received no bytes is removed from the sink so no empty tail is left behind.
      if (segment.pos == segment.limit) {
        // We allocated a tail segment but didn't end up needing it. Recycle!
        sink.head = segment.pop()
        SegmentPool.recycle(segment)
      }
      return 0L
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
  }

  override fun timeout() = source.timeout()

  @Throws(IOException::class)
  override fun close() {
    // Close is idempotent; the inflater is ended before the source is closed.
    if (closed) return
    inflater.end()
    closed = true
    source.close()
  }
}
