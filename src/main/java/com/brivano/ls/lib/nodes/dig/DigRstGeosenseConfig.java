/*
 * Holds the settings for a Geosense or RST sensor string: protocol, RST delay flag, channel count
 * and sensor addresses. DigGeosenseConfigBuilder assembles them, and the constructor copies them
 * through the builder's static getters. DigNode counts frames from the number of addresses and
 * uses GEOSENSE_RST_MAX_SENSORS as the limit for several sensor types.
 */
package com.brivano.ls.lib.nodes.dig;

import java.util.ArrayList;
import java.util.List;

public class DigRstGeosenseConfig {

	public static final int GEOSENSE_RST_MAX_SENSORS = 50;

	public enum StringProtocol {
		GEOSENSE(0, "Geosense protocol"),
		RST(1, "RST protocol");

		private final int code;
		private final String label;

		StringProtocol(int code, String label) {
			this.code = code;
			this.label = label;
		}

		/**
		 * 0 gives GEOSENSE, 1 gives RST, and any other code gives null.
		 */
		public static StringProtocol fromCode(int code) {
			StringProtocol[] values = StringProtocol.values();
			for (StringProtocol value : values) {
				if (value.code == code) {
					return value;
				}
			}

			return null;
		}

		public int getCode() {
			return code;
		}

	}

	private final boolean isRSTDelayEnabled;
	private final StringProtocol protocol;
	private final Integer numberOfChannels;
	private final List<Integer> addressesList;

	/**
	 * The address list is the builder's own ArrayList, not a copy, so addresses added to the
	 * builder afterwards also appear here. numberOfChannels stays null if the builder never set
	 * it.
	 */
	public DigRstGeosenseConfig(DigGeosenseConfigBuilder digGeosenseConfigBuilder) {
		this.isRSTDelayEnabled = digGeosenseConfigBuilder.getRstDelayEnabled(digGeosenseConfigBuilder);
		this.protocol = digGeosenseConfigBuilder.getProtocol(digGeosenseConfigBuilder);
		this.numberOfChannels = digGeosenseConfigBuilder.getNumberOfChannels(digGeosenseConfigBuilder);
		this.addressesList = digGeosenseConfigBuilder.getAddressList(digGeosenseConfigBuilder);
	}

	public List<Integer> getAddressesList() {
		return addressesList;
	}

	public Integer getNumberOfChannels() {
		return numberOfChannels;
	}

	public StringProtocol getProtocol() {
		return protocol;
	}

	public boolean isRstDelayEnabled() {
		return isRSTDelayEnabled;
	}

	/**
	 * The address list is left out of the text.
	 */
	@Override
	public String toString() {
		return "DigGeosenseConfig{" +
				"isRSTDelayEnabled=" + isRSTDelayEnabled +
				", protocol=" + protocol +
				", numberOfChannels=" + numberOfChannels +
				'}';
	}

	public static class DigGeosenseConfigBuilder {

		private final boolean isRSTDelayEnabled;
		private final StringProtocol protocol;
		private Integer numberOfChannels;
		/**
		 * Addresses keep insertion order and duplicates are kept; each one counts toward the frame
		 * total in DigNode.
		 */
		private final List<Integer> addressList = new ArrayList<>();

		public DigGeosenseConfigBuilder(boolean rstDelay, StringProtocol stringProtocol) {
			this.isRSTDelayEnabled = rstDelay;
			this.protocol = stringProtocol;
		}

		public static boolean getRstDelayEnabled(DigGeosenseConfigBuilder digGeosenseConfigBuilder) {
			return digGeosenseConfigBuilder.isRSTDelayEnabled;
		}

		public static StringProtocol getProtocol(DigGeosenseConfigBuilder digGeosenseConfigBuilder) {
			return digGeosenseConfigBuilder.protocol;
		}

		public static Integer getNumberOfChannels(DigGeosenseConfigBuilder digGeosenseConfigBuilder) {
			return digGeosenseConfigBuilder.numberOfChannels;
		}

		public static List<Integer> getAddressList(DigGeosenseConfigBuilder digGeosenseConfigBuilder) {
			return digGeosenseConfigBuilder.addressList;
		}

		public DigGeosenseConfigBuilder addAddress(Integer address) {
			addressList.add(address);

			return this;
		}

		public DigGeosenseConfigBuilder setNumberOfChannels(Integer numberOfChannels) {
			this.numberOfChannels = numberOfChannels;

			return this;
		}
	}
}
