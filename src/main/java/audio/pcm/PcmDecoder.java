/*
 * Turns raw little-endian 16-bit PCM bytes into floats near -1..1. create returns a decoder only
 * for two channels with signed or unsigned 16-bit encoding; every other case, including zero
 * channels and float PCM, gets null.
 */
package audio.pcm;

import audio.pcm.PitchDetector.Encoding;

public abstract class PcmDecoder {
    public static final Encoding pcmFloatEncoding = new Encoding(
            "PCM_FLOAT");

    public static PcmDecoder create(PitchDetector audioFormat) {
        if (audioFormat.channels == 0) {
            return null;
        } else if (audioFormat.channels == 2) {
            PcmDecoder decoder = null;
            if (audioFormat.encoding.equals(Encoding.PCM_16BIT)) {
                decoder = new SignedPcm16Decoder();
            } else if (audioFormat.encoding.equals(Encoding.PCM_16BIT_UNSIGNED))
                decoder = new UnsignedPcm16Decoder();
            else if (audioFormat.encoding.equals(pcmFloatEncoding)) decoder = null;

            if (audioFormat.encoding.equals(Encoding.PCM_16BIT)) return decoder;

            if (audioFormat.encoding.equals(Encoding.PCM_16BIT_UNSIGNED)) return decoder;

            return decoder;
        }
        return null;
    }

    public abstract float[] decode(byte[] input, int inputOffset, float[] output,
            int outputOffset, int sampleCount);

    public static final class SignedPcm16Decoder extends PcmDecoder {
        @Override
        public float[] decode(byte[] input, int inputOffset, float[] output, int outputOffset,
                int sampleCount) {
            // Reads 2 bytes per sample starting at inputOffset and writes sampleCount floats
            // starting at outputOffset; both arrays must be large enough, or an index exception is
            // thrown.
            int end = outputOffset + sampleCount;
            while (outputOffset < end) {
                short b1 = (short) (input[inputOffset++] & 0xff);
                short b2 = (short) (input[inputOffset++] & 0xff);
                // The short cast restores the sign: bytes 0xFF 0xFF give 0xFFFF, which is -1,
                // about -0.0000305; bytes 0x34 0x12 give 4660, about 0.1422.
                output[outputOffset++] = (short) (b1 | (b2 << 8)) * 3.051851e-05F;
            }
            return output;
        }
    }

    public static final class UnsignedPcm16Decoder extends PcmDecoder {
        @Override
        public float[] decode(byte[] input, int inputOffset, float[] output, int outputOffset,
                int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                int b1 = input[inputOffset++] & 0xff;
                int b2 = input[inputOffset++] & 0xff;
                // The low byte comes first and the value reads as 0..65535; for example, bytes
                // 0x00 0x80 give 0x8000, which the offset below turns into 0 and so 0.0.
                int sample = b1 | (b2 << 8);
                // The range becomes -32768..32767, scaled to about -1.00003..1.0; e.g. 0x0000
                // gives about -1.00003.
                sample += Short.MIN_VALUE;
                output[outputOffset++] = sample * 3.051851e-05F;
            }
            return output;
        }
    }
}
