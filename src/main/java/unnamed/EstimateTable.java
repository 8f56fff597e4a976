package unnamed;

/**
 * Initial bandwidth estimates in bits per second by network type: 0 unknown, 2 Wi-Fi,
 * 3 2G, 4 3G, 5 4G, 7 Ethernet, 9 5G SA, 10 5G NSA.
 */
public final class EstimateTable {
    public long get(int networkType) {
        switch (networkType) {
            case 2: return 6_200_000L;
            case 3: return 120_000L;
            case 4: return 700_000L;
            case 5: return 2_500_000L;
            case 7: return 10_000_000L;
            case 9: return 8_000_000L;
            case 10: return 4_000_000L;
            default: return 1_000_000L;
        }
    }
}
