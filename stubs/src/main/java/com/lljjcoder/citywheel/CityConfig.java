package com.lljjcoder.citywheel;

/**
 * Stand-in for the city picker's configuration: the dialog title and the wheel type.
 */
public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    final String title;

    CityConfig(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Ignores its argument, as city and setCityWheelType do, while the library's builder
         * stores these settings.
         */
        public Builder province(String province) {
            return this;
        }

        public Builder city(String city) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(title);
        }
    }
}
