/*
 * Sends session log events through a transport built from a factory for the default destination.
 * The constructor initializes the factory setup, then keeps a provider for transport variant 3.
 * publish turns off the buffer's request meta and attaches a new RequestContext built from it to
 * the picker. It then encodes a LogEvent made from that picker into UTF-8 bytes, using the
 * encoders configured by HashWriter.DEFAULT, and sends them at very low priority.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class SessionLogTransport implements Transport {
  public final LazyIntegrity transportProvider;
  public final TransportSettings settings;

  public SessionLogTransport(Context applicationContext, TransportSettings settings) {
    this.settings = settings;
    TransportDestination destination = TransportDestination.DEFAULT;
    // Initialization must happen before getInstance is used on the next line.
    TransportFactorySetup.initialize(applicationContext);
    EncoderFactory transportFactory = TransportFactorySetup.getInstance().newFactory(destination);
    if (TransportDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
      // The JSON transport is created but not kept.
      new LazyIntegrity(new TransportFactoryProvider(transportFactory, 2));
    }
    this.transportProvider = new LazyIntegrity(new TransportFactoryProvider(transportFactory, 3));
  }

  @Override
  public void publish(InputBuffer buffer) {
    TransportRunner transport = (TransportRunner) this.transportProvider.get();
    HashWriter publisher = HashWriter.DEFAULT;
    MediaPicker picker = (MediaPicker) buffer.picker;
    ((RequestMeta) buffer.meta).enabled = false;
    RequestMeta meta = (RequestMeta) buffer.meta;
    meta.enabledOverride = Boolean.FALSE;
    picker.context = new RequestContext(meta);

    final byte[] bytes;
    try {
      AppHelper.initInstance();
      final LogEvent logEvent = new LogEvent(picker);
      final DecoderFactory2 factory2 = new DecoderFactory2(5);
      publisher.configure(factory2);
      // The writer gets copies of the factory's encoder maps rather than the maps themselves.
      final HashMap objectEncoders = new HashMap<>((HashMap) factory2.objectEncoders);
      final HashMap valueEncoders = new HashMap<>((HashMap) factory2.valueEncoders);
      final NamingPolicy namingPolicy = (NamingPolicy) factory2.namingPolicy;
      final ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
        final DataWriter dataWriter = new DataWriter(output, objectEncoders, valueEncoders, namingPolicy);
        // The encoder is looked up by the LogEvent class; when none is registered, an
        // EncodingException is thrown.
        final ClassEncoder logEventEncoder = (ObjectEncoder) objectEncoders.get(LogEvent.class);
        if (logEventEncoder != null) {
          logEventEncoder.encode(logEvent, dataWriter);
        } else {
          throw new EncodingException("No encoder for " + LogEvent.class);
        }
      } catch (IOException ignored) {}

      // The output is decoded and re-encoded as UTF-8, and only UnsupportedEncodingException is
      // turned into an unchecked failure.
      bytes = output.toString("UTF-8").getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
    }

    // The encoded bytes are sent at VERY_LOW priority.
    EncodedEvent event = new EncodedEvent(bytes, EventPriority.VERY_LOW);
    transport.send(event, new Preconditions2(29));
  }
}
