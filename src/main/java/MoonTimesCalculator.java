/**
 * Computes the Moon's rise and set times with azimuths for one local day. Each call overwrites
 * this instance's fields, so one instance cannot serve concurrent calls. Row 0 of the result is
 * the rise, row setRow the set, each as {hour, minute, azimuth in degrees}.
 */
public final class MoonTimesCalculator {
    private double PI = Math.PI;
    private double radiansPerDegree = PI / 180.0;
    /**
     * Hour-angle advance, in radians, for one hour of clock time; added once per loop hour below.
     */
    private double hourAngleStep = 15.0 * radiansPerDegree * 1.0027379;

    private boolean hasRise = false;
    private boolean hasSet = false;

    private double[] riseTime = {0.0, 0.0};
    private double[] setTime = {0.0, 0.0};

    private double riseAzimuth = 0.0;
    private double setAzimuth = 0.0;

    private double[] moonPosition = {0.0, 0.0, 0.0};

    /**
     * These three slots hold the start of the current hour (0), its midpoint (1) and its end (2),
     * and the end values roll into slot 0 after each hour.
     */
    private double[] rightAscensions = {0.0, 0.0, 0.0};
    private double[] declinations = {0.0, 0.0, 0.0};
    private double[] altitudes = {0.0, 0.0, 0.0};
    private double timeZone;
    private int year;
    private int month;
    private int day;
    private int riseRow = 0;
    private int setRow = 1;
    /**
     * The caller receives this same array, so a later call rewrites the rows it holds.
     */
    private double[][] results = {
        {-1.0, -1.0, -1.0},
        {-1.0, -1.0, -1.0}
    };

    MoonTimesCalculator() {
    }

    /**
     * Fits a quadratic through value_0, value_1 and value_2 taken at fractions 0, 0.5 and 1, and
     * evaluates it at fraction; at 0 it gives value_0, at 0.5 value_1 and at 1 value_2. For
     * example, with values 0, 1 and 4 at fraction 0.5, slope is 1 and the result is 0 + 0.5 * (2 +
     * 0) = 1.
     */
    private static double interpolate(double value_0, double value_1, double value_2, double fraction) {
        double slope = value_1 - value_0;
        return (value_0 + fraction * (slope * 2.0 + (value_2 - value_1 - slope) * (fraction * 2.0 - 1.0)));
    }

    /**
     * NaN fails both comparisons, so it maps to 0 like an exact zero.
     */
    private static int sign(double value) {
        int signum;
        if (value > 0.0) {
            signum = 1;
        } else if (value < 0.0) {
            signum = -1;
        } else {
            signum = 0;
        }
        return signum;
    }

    public final double[][] calculate(int dayInput, int monthInput, int yearInput, double latitudeDegrees, double latitudeMinutes, boolean latitudeHemisphere, double longitudeDegrees, double longitudeMinutes, boolean longitudeHemisphere, double timeZone) {
        this.timeZone = timeZone;
        // The month is kept zero-based in the field and turned back to 1-12 where the day number
        // is computed.
        monthInput = monthInput - 1;
        boolean longitudeNegative = longitudeHemisphere;
        boolean latitudeNegative = latitudeHemisphere;
        double longitudeMins = longitudeMinutes;
        double longitudeDeg = longitudeDegrees;
        double latitudeMins = latitudeMinutes;
        double latitudeDeg = latitudeDegrees;
        int yearArg = yearInput;
        int monthArg = monthInput;
        int dayArg = dayInput;
        MoonTimesCalculator calc = this;

        calc.year = yearArg;
        calc.month = monthArg;
        calc.day = dayArg;

        latitudeDeg = latitudeDeg + latitudeMins / 60.0;
        longitudeDeg = longitudeDeg + longitudeMins / 60.0;
        // The names are reused from here: latitudeMins ends as the signed latitude, latitudeDeg as
        // the signed longitude and longitudeDeg again as the signed latitude; a true hemisphere
        // flag negates the value.
        latitudeMins = latitudeDeg;
        if (latitudeNegative) {
            latitudeMins = -latitudeDeg;
        }
        latitudeDeg = longitudeDeg;
        if (longitudeNegative) {
            latitudeDeg = -longitudeDeg;
        }
        longitudeDeg = latitudeMins;

        double longitudeCopy = latitudeDeg;
        double latitudeCopy = longitudeDeg;
        MoonTimesCalculator calc1 = calc;
        MoonTimesCalculator calc2 = calc;
        int monthNumber = calc.month + 1;
        int dayOfMonth = calc2.day;
        int yearNumber;
        // The calendar choice uses the year as given, before January and February are moved to the
        // previous year.
        boolean gregorian = (yearNumber = calc2.year) >= 1583;
        // January and February count as months 13 and 14 of the previous year, so February 2024
        // becomes month 14 of 2023.
        if (monthNumber == 1 || monthNumber == 2) {
            --yearNumber;
            monthNumber += 12;
        }

        double centuries = Math.floor((double) (yearNumber / 100));
        double gregorianCorrection;
        if (gregorian) {
            gregorianCorrection = 2.0 - centuries + Math.floor(centuries / 4.0);
        } else {
            gregorianCorrection = 0.0;
        }

        // Worked case for 1 January 2000: year 1999, month 13, centuries 19 and correction -13
        // give 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5, which becomes -0.5 after the next
        // subtraction.
        double julianDay = Math.floor(365.25 * (double) (yearNumber + 4716)) + Math.floor(30.6001 * (double) (monthNumber + 1)) + (double) dayOfMonth + gregorianCorrection - 1524.5;

        // Days relative to 2451545.0
        julianDay = julianDay - 2451545.0;
        // The code expects the time zone and the signed longitude to have opposite signs; equal
        // signs with a non-zero zone only print a warning, and the computation goes on.
        if (sign(calc1.timeZone) == sign(longitudeCopy) && calc1.timeZone != 0.0) {
            System.out.println("WARNING: time zone and longitude are incompatible!");
        }

        double[][] samples = new double[3][3];
        double longitudeTurns = longitudeCopy / 360.0;
        double timeZoneDays = calc1.timeZone / 24.0;
        double utSeconds;
        double utDays;
        // The seconds total is turned into days and only its fractional part is kept, so gmst
        // below is an angle in [0, 2π) radians.
        double utFraction = (utDays = (utSeconds =
                24110.5
                        + 8640184.813 * julianDay / 36525.0
                        + timeZoneDays * 86636.6
                        + longitudeTurns * 86400.0) / 86400.0)
                - Math.floor(utDays);
        double gmst = utFraction * 360.0 * calc1.radiansPerDegree;

        // Offsets the first sample by timeZone/24 days, for example 0.25 days for a zone of 6.
        julianDay = julianDay + timeZoneDays;
        // Three positions half a day apart, interpolated hourly below
        for (int sample = 0; sample < 3; ++sample) {
            double jd = julianDay;
            MoonTimesCalculator calc3 = calc1;

            // Each phase is counted in turns; the fractional parts below reduce them to [0, 1)
            // before scaling to radians.
            double phase1 = 0.606434 + 0.03660110129 * jd;
            double phase2 = 0.374897 + 0.03629164709 * jd;
            double phase3 = 0.259091 + 0.0367481952 * jd;
            double phase4 = 0.827362 + 0.03386319198 * jd;
            double phase5 = 0.347343 - 0.00014709391 * jd;
            double phase6 = 0.993126 + 0.0027377785 * jd;

            double frac1 = phase1 - Math.floor(phase1);
            double frac2 = phase2 - Math.floor(phase2);
            double frac3 = phase3 - Math.floor(phase3);
            double frac4 = phase4 - Math.floor(phase4);
            double frac5 = phase5 - Math.floor(phase5);
            double frac6 = phase6 - Math.floor(phase6);

            double angle1 = frac1 * 2.0 * calc3.PI;
            double angle2 = frac2 * 2.0 * calc3.PI;
            double angle3 = frac3 * 2.0 * calc3.PI;
            double angle4 = frac4 * 2.0 * calc3.PI;
            double angle5 = frac5 * 2.0 * calc3.PI;
            double angle6 = frac6 * 2.0 * calc3.PI;

            double sineSum = 0.39558 * Math.sin(angle3 + angle5)
                    + 0.082 * Math.sin(angle3);
            sineSum += 0.03257 * Math.sin(angle2 - angle3 - angle5);
            sineSum += 0.01092 * Math.sin(angle2 + angle3 + angle5);
            sineSum += 0.00666 * Math.sin(angle2 - angle3);
            sineSum -= 0.00644 * Math.sin(angle2 + angle3 - 2.0 * angle4 + angle5);
            sineSum -= 0.00331 * Math.sin(angle3 - 2.0 * angle4 + angle5);
            sineSum -= 0.00304 * Math.sin(angle3 - 2.0 * angle4);
            sineSum -= 0.0024 * Math.sin(angle2 - angle3 - 2.0 * angle4 - angle5);
            sineSum += 0.00226 * Math.sin(angle2 + angle3);
            sineSum -= 0.00108 * Math.sin(angle2 + angle3 - 2.0 * angle4);
            sineSum -= 0.00079 * Math.sin(angle3 - angle5);
            sineSum += 0.00078 * Math.sin(angle3 + 2.0 * angle4 + angle5);

            double cosSum = 1.0 - 0.10828 * Math.cos(angle2);
            cosSum -= 0.0188 * Math.cos(angle2 - 2.0 * angle4);
            cosSum -= 0.01479 * Math.cos(2.0 * angle4);
            cosSum += 0.00181 * Math.cos(2.0 * angle2 - 2.0 * angle4);
            cosSum -= 0.00147 * Math.cos(2.0 * angle2);
            cosSum -= 0.00105 * Math.cos(2.0 * angle4 - angle6);
            cosSum -= 0.00075 * Math.cos(angle2 - 2.0 * angle4 + angle6);

            double numerator = 0.10478 * Math.sin(angle2)
                    - 0.04105 * Math.sin(2.0 * angle3 + 2.0 * angle5);
            numerator -= 0.0213 * Math.sin(angle2 - 2.0 * angle4);
            numerator -= 0.01779 * Math.sin(2.0 * angle3 + angle5);
            numerator += 0.01774 * Math.sin(angle5);
            numerator += 0.00987 * Math.sin(2.0 * angle4);
            numerator -= 0.00338 * Math.sin(angle2 - 2.0 * angle3 - 2.0 * angle5);
            numerator -= 0.00309 * Math.sin(angle6);
            numerator -= 0.0019 * Math.sin(2.0 * angle3);
            numerator -= 0.00144 * Math.sin(angle2 + angle5);
            numerator -= 0.00144 * Math.sin(angle2 - 2.0 * angle3 - angle5);
            numerator -= 0.00113 * Math.sin(angle2 + 2.0 * angle3 + 2.0 * angle5);
            numerator -= 0.00094 * Math.sin(angle2 - 2.0 * angle4 + angle6);
            numerator -= 0.00092 * Math.sin(2.0 * angle2 - 2.0 * angle4);

            // The value given to HemisphereToggle.atan, x / sqrt(1 - x * x), is the tangent form
            // of x read as a sine; angle1 is added to that angle to give the right ascension.
            numerator /= Math.sqrt(cosSum - sineSum * sineSum);
            double rightAscension = angle1 + HemisphereToggle.atan(numerator / Math.sqrt(1.0 - numerator * numerator));
            calc3.moonPosition[0] = rightAscension;
            numerator = sineSum / Math.sqrt(cosSum);
            calc3.moonPosition[1] = HemisphereToggle.atan(numerator / Math.sqrt(1.0 - numerator * numerator));
            // This third value is read back later only from the middle sample, as the distance
            // used for the horizon threshold.
            calc3.moonPosition[2] = 60.40974 * Math.sqrt(cosSum);

            samples[sample][0] = calc1.moonPosition[0];
            samples[sample][1] = calc1.moonPosition[1];
            samples[sample][2] = calc1.moonPosition[2];
            // The three samples fall at 0, 0.5 and 1 day from the start, matching the 0, 0.5 and 1
            // fractions used by interpolate.
            julianDay += 0.5;
        }

        // Right ascension may wrap past 2π between samples; adding 2π keeps the three values
        // rising so interpolation does not swing backwards, e.g. 6.2 then 0.1 becomes 6.2 then
        // 6.383.
        if (samples[1][0] <= samples[0][0]) {
            samples[1][0] = samples[1][0] + 2.0 * calc1.PI;
        }
        if (samples[2][0] <= samples[1][0]) {
            samples[2][0] = samples[2][0] + 2.0 * calc1.PI;
        }
        calc1.rightAscensions[0] = samples[0][0];
        calc1.declinations[0] = samples[0][1];
        calc1.hasRise = false;
        calc1.hasSet = false;

        for (int hour = 0; hour < 24; ++hour) {
            // Hour h interpolates its end point at (h + 1) / 24 of the day, while its start reuses
            // the previous hour's end.
            double fraction = (hour + 1) / 24.0;
            calc1.rightAscensions[2] = interpolate(samples[0][0], samples[1][0], samples[2][0], fraction);
            calc1.declinations[2] = interpolate(samples[0][1], samples[1][1], samples[2][1], fraction);
            double[] altitudes = calc1.altitudes;
            double sampleDistance = samples[1][2];
            double localLatitude = latitudeCopy;
            double localGmst = gmst;
            double localHour = hour;

            MoonTimesCalculator calc4 = calc1;

            double[] hourAngles = {0.0, 0.0, 0.0};

            // Applies the same unwrap to the interpolated end value relative to the hour's start
            // value.
            if (calc4.rightAscensions[2] < calc4.rightAscensions[0]) {
                calc4.rightAscensions[2] = calc4.rightAscensions[2] + 2.0 * calc4.PI;
            }

            hourAngles[0] = localGmst - calc4.rightAscensions[0] + localHour * calc4.hourAngleStep;
            hourAngles[2] = localGmst - calc4.rightAscensions[2] + localHour * calc4.hourAngleStep + calc4.hourAngleStep;
            // The midpoint hour angle and declination are plain averages, used only when a
            // crossing needs the middle value.
            hourAngles[1] = (hourAngles[2] + hourAngles[0]) / 2.0;
            calc4.declinations[1] = (calc4.declinations[2] + calc4.declinations[0]) / 2.0;

            double sin = Math.sin(calc4.radiansPerDegree * localLatitude);
            double cos = Math.cos(calc4.radiansPerDegree * localLatitude);
            // This distance-dependent threshold is subtracted from every altitude value, so zero
            // marks the horizon crossing and the sign tells above from below.
            double cos1 = Math.cos(calc4.radiansPerDegree * (90.567 - 41.685 / sampleDistance));

            // The start altitude is computed only for hour 0; later hours take it from the
            // previous hour's end value, copied at the bottom of the loop.
            if (localHour <= 0.0) {
                calc4.altitudes[0] = sin * Math.sin(calc4.declinations[0])
                        + cos * Math.cos(calc4.declinations[0]) * Math.cos(hourAngles[0]) - cos1;
            }

            calc4.altitudes[2] = sin * Math.sin(calc4.declinations[2])
                    + cos * Math.cos(calc4.declinations[2]) * Math.cos(hourAngles[2]) - cos1;

            // A sign change within this hour means a horizon crossing; locate it with a quadratic fit
            if (sign(calc4.altitudes[0]) != sign(calc4.altitudes[2])) {
                calc4.altitudes[1] = sin * Math.sin(calc4.declinations[1])
                        + cos * Math.cos(calc4.declinations[1]) * Math.cos(hourAngles[1]) - cos1;

                // quadA and quadB are the coefficients of the quadratic through the altitude
                // values at fractions 0, 0.5 and 1 of the hour; its constant term is altitudes[0].
                double quadA = 2.0 * calc4.altitudes[2] - 4.0 * calc4.altitudes[1] + 2.0 * calc4.altitudes[0];
                double quadB = 4.0 * calc4.altitudes[1] - 3.0 * calc4.altitudes[0] - calc4.altitudes[2];
                double discriminant = quadB * quadB - quadA * 4.0 * calc4.altitudes[0];

                // A negative discriminant means no real root, and the hour is skipped without
                // recording anything.
                if (!(discriminant < 0.0)) {
                    double sqrt = Math.sqrt(discriminant);
                    double root;

                    // Takes the plus root unless it falls outside [0, 1] of the hour, then falls
                    // back to the minus root.
                    if ((root = (-quadB + sqrt) / (quadA * 2.0)) > 1.0 || root < 0.0) {
                        root = (-quadB - sqrt) / (quadA * 2.0);
                    }

                    double hourPos;
                    // Example: hour 7 with root 0.25 gives hourPos 7.25, so 7 hours and 15
                    // minutes; the minutes are floored, not rounded.
                    double hourWhole = Math.floor(hourPos = localHour + root);
                    double minutePart = Math.floor((hourPos - hourWhole) * 60.0);

                    // Linearly interpolates the hour angle at the crossing; the azimuth uses the
                    // midpoint declination.
                    double azimuthAngle = hourAngles[0] + root * (hourAngles[2] - hourAngles[0]);
                    double azimuth = HemisphereToggle.atan2(
                            -Math.cos(calc4.declinations[1]) * Math.sin(azimuthAngle),
                            cos * Math.sin(calc4.declinations[1])
                                    - sin * Math.cos(calc4.declinations[1]) * Math.cos(azimuthAngle)
                    );
                    azimuth /= calc4.radiansPerDegree;
                    // Negative angles get 360 added so the azimuth reported is not negative.
                    if (azimuth < 0.0) {
                        azimuth += 360.0;
                    }

                    // An exact zero at the start of the hour changes the sign but matches neither
                    // test, so no event is recorded; a later crossing of the same kind replaces an
                    // earlier one.
                    if (calc4.altitudes[0] < 0.0 && calc4.altitudes[2] > 0.0) {
                        calc4.riseTime[0] = hourWhole;
                        calc4.riseTime[1] = minutePart;
                        calc4.riseAzimuth = azimuth;
                        calc4.hasRise = true;
                    }

                    if (calc4.altitudes[0] > 0.0 && calc4.altitudes[2] < 0.0) {
                        calc4.setTime[0] = hourWhole;
                        calc4.setTime[1] = minutePart;
                        calc4.setAzimuth = azimuth;
                        calc4.hasSet = true;
                    }
                }
            }

            altitudes[2] = calc4.altitudes[2];
            calc1.rightAscensions[0] = calc1.rightAscensions[2];
            calc1.declinations[0] = calc1.declinations[2];
            calc1.altitudes[0] = calc1.altitudes[2];
        }

        // Rows are filled from the stored rise and set values; the checks below then replace a row
        // with a marker when its event was not found.
        calc1.results[0][0] = calc1.riseTime[0];
        calc1.results[0][1] = calc1.riseTime[1];
        calc1.results[0][2] = calc1.riseAzimuth;
        calc1.results[calc1.setRow][0] = calc1.setTime[0];
        calc1.results[calc1.setRow][1] = calc1.setTime[1];
        calc1.results[calc1.setRow][2] = calc1.setAzimuth;

        MoonTimesCalculator calc5 = calc1;
        // These marker rows are new arrays on each call, so replacing a results row never shares
        // it with an earlier call's result.
        double[] invalid = {-1.0, -1.0, -1.0};
        double[] belowHorizon = {1000.0, 0.0, 0.0};
        double[] aboveHorizon = {2000.0, 0.0, 0.0};

        // With no crossing, altitudes[2] holds the altitude at the end of the day. Below the
        // horizon, row 0 becomes {1000, 0, 0}; otherwise the set row becomes {2000, 0, 0}.
        if (!calc5.hasRise && !calc5.hasSet) {
            if (calc5.altitudes[2] < 0.0) {
                calc5.results[0] = belowHorizon;
            } else {
                calc5.results[calc5.setRow] = aboveHorizon;
            }
        } else if (!calc5.hasRise) {
            // Only a set was found, so the rise row becomes {-1, -1, -1}; the next branch does the
            // same for the set row when only a rise was found.
            calc5.results[0] = invalid;
        } else if (!calc5.hasSet) {
            calc5.results[calc5.setRow] = invalid;
        }

        return results;
    }
}
