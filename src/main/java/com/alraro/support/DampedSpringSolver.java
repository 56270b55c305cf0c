/*
 * Estimates, in milliseconds, how long a damped spring takes to come within a target distance of
 * rest. dampedSpringDuration turns stiffness k and damping ratio c into the characteristic roots.
 * solveSpringMillis then normalises the start state and compares c with 1 to pick the overdamped,
 * underdamped or critically damped solver, each of which returns seconds. The overdamped and
 * critically damped paths seed a Newton iteration with closed-form guesses, while the underdamped
 * path uses only the decaying envelope.
 */
package com.alraro.support;

public abstract class DampedSpringSolver {

    public static final long dampedSpringDuration(double k, double c, double value1, double value2, double targetValue) {
        // n is the damping term 2c√k and ea the discriminant n²−4k; for k=4 and c=1.25 this gives
        // n=5 and ea=9, so the real roots are −1 and −4 and y1 is 0.
        double n = 2 * c * Math.sqrt(k);
        double ea = (n * n) - (4 * k);
        double x1 = (-n + (ea < 0.0d ? 0.0d : Math.sqrt(ea))) * 0.5d;
        double x2 = (-n - (ea < 0.0d ? 0.0d : Math.sqrt(ea))) * 0.5d;
        double y1 = (ea > 0.0d ? 0.0d : Math.sqrt(Math.abs(ea))) * 0.5d;
        return solveSpringMillis(x1, y1, x2, c, value1, value2, targetValue);
    }

    /**
     * Zero damping returns the fixed cap at once, so no solver runs when c is 0.
     */
    public static final long dampedSpringDurationOrMax(float k, float c, float value1, float value2, float targetValue) {
        // Long.MAX_VALUE / 1_000_000
        return ((double) c) == 0.0d ? 9223372036854L : dampedSpringDuration((double) k, (double) c, (double) value1, (double) value2, (double) targetValue);
    }

    private static final double solveCriticallyDamped(double a, double v0, double x0, double target) {
        // With a as the double root the curve is y(t)=(v0+e·t)·e^(a·t); y(0)=v0 and
        // y'(0)=e+a·v0=x0 fix e.
        double e = x0 - (a * v0);
        double tauX = Math.log(Math.abs(target / v0)) / a;
        double tauBase = Math.log(Math.abs(target / e));
        double tau = tauBase;
        for (int i = 0; i < 6; i++) {
            tau = tauBase - Math.log(Math.abs(tau / a));
        }
        double tauDivA = tau / a;
        double approx = ((Double.doubleToRawLongBits(tauX) & Long.MAX_VALUE) < 9218868437227405312L) ^ true ? tauDivA : ((Double.doubleToRawLongBits(tauDivA) & Long.MAX_VALUE) < 9218868437227405312L) ^ true ? tauX : Math.max(tauX, tauDivA);
        // t is where y' is zero and g is y there. A NaN or non-positive t means no extremum lies
        // ahead, so the solve is for y=target.
        double t = (-((a * v0) + e)) / (a * e);
        double g = (e * t * Math.exp(a * t)) + (Math.exp(a * t) * v0);
        if (Double.isNaN(t) || t <= 0.0d) {
            target = -target;
        } else {
            if (t <= 0.0d || !((-g) < target)) {
                // The overshoot reaches −target, so the search starts at the inflection point,
                // where y'' is zero, and target keeps its sign so Newton solves y=−target.
                approx = (-(2.0d / a)) - (v0 / e);
            } else {
                if (e < 0.0d && v0 > 0.0d) {
                    approx = 0.0d;
                }
                target = -target;
            }
        }
        // Newton iteration
        double cur = approx;
        double gPrime = Double.MAX_VALUE;
        int iterationCount = 0;
        // Newton's method on y(t)+target, using target's current sign; it stops once a step moves
        // less than 0.001 s or after 100 rounds.
        while (gPrime > 0.001d && iterationCount < 100) {
            iterationCount++;
            double expTerm = Math.exp(a * cur);
            double numerator = ((e * cur) + v0) * expTerm + target;
            double denominator = expTerm * (((e * (a * cur + 1)) + (a * v0)));
            cur -= numerator / denominator;
            gPrime = Math.abs(approx - cur);
            approx = cur;
        }
        return cur;
    }

    private static final long solveSpringMillis(double aR, double aI, double bR, double c, double x0, double v0, double targetValue) {
        double seconds;
        if (v0 == 0.0d && x0 == 0.0d) {
            return 0L;
        }
        double a = aR;
        double b = bR;
        double alpha = aR;
        double beta = aI;
        // The solvers take their third argument as the starting displacement and their fourth as
        // the starting velocity. So |value2| becomes the displacement, and value1, mirrored by
        // value2's sign, becomes the velocity, which keeps the displacement non-negative.
        double x = v0 < 0.0d ? -x0 : x0;
        double v = Math.abs(v0);
        double thres = targetValue;
        if (c > 1.0d) {
            seconds = solveOverdamped(a, b, v, x, thres);
        } else {
            seconds = c < 1.0d ? solveUnderdamped(alpha, beta, v, x, thres) : solveCriticallyDamped(a, v, x, thres);
        }
        // Seconds become whole milliseconds by truncation, so 2.3026 s gives 2302.
        return (long) (seconds * ((double) 1000));
    }

    private static final double solveOverdamped(double a, double b, double v0, double x0, double targetValue) {
        double deltaRoot = a - b;
        // The curve is y(t)=f·e^(a·t)+e·e^(b·t); y(0)=f+e=v0 and y'(0)=f·a+e·b=x0 determine e and
        // f.
        double e = ((a * v0) - x0) / deltaRoot;
        double f = v0 - e;
        double g1 = Math.log(Math.abs(targetValue / f)) / a;
        double g2 = Math.log(Math.abs(targetValue / e)) / b;
        double groot = ((Double.doubleToRawLongBits(g1) & Long.MAX_VALUE) < 9218868437227405312L) ^ true ? g2 : ((Double.doubleToRawLongBits(g2) & Long.MAX_VALUE) < 9218868437227405312L) ^ true ? g1 : Math.max(g1, g2);
        // Time at which y' is zero; a NaN or non-positive value means no extremum ahead, so the
        // solve is for y=target.
        double tInflection = Math.log((f * a) / ((-e) * b)) / (b - a);
        double fe = evaluateOverdamped(f, a, tInflection, e, b);
        if (Double.isNaN(tInflection) || tInflection <= 0.0d) {
            targetValue = -targetValue;
        } else {
            if (tInflection <= 0.0d || !((-fe) < targetValue)) {
                groot = Math.log((((-e) * b) * b) / (f * a * a)) / deltaRoot;
            } else {
                if (e > 0.0d && f < 0.0d) {
                    groot = 0.0d;
                }
                targetValue = -targetValue;
            }
        }
        double delta = -targetValue;
        // A near-zero slope at the starting guess would make the Newton step blow up, so the guess
        // is returned as it is.
        if (Math.abs((f * a * Math.exp(a * groot)) + (e * b * Math.exp(b * groot))) < 1.0E-4d) {
            return groot;
        }
        // Newton iteration
        double g = groot;
        double eps = Double.MAX_VALUE;
        int iterCount = 0;
        while (eps > 0.001d && iterCount < 100) {
            iterCount++;
            double expA = Math.exp(a * g);
            double expB = Math.exp(b * g);
            double numerator = (f * expA + (e * expB)) - delta;
            double denominator = (f * a * expA) + (e * b * expB);
            g -= numerator / denominator;
            eps = Math.abs(groot - g);
            groot = g;
        }
        return g;
    }

    private static final double evaluateOverdamped(double a1, double r1, double t, double a2, double r2) {
        return (a1 * Math.exp(r1 * t)) + (a2 * Math.exp(r2 * t));
    }

    private static final double solveUnderdamped(double alpha, double beta, double v0, double x0, double targetValue) {
        double cosC = v0;
        double b = (x0 - (alpha * cosC)) / beta;
        double return1 = Math.sqrt((cosC * cosC) + (b * b));
        // Time for the envelope R·e^(α·t) to fall to target, where R is the amplitude built from
        // the displacement and the sine coefficient; α=−2, R=1 and target=0.01 give about 2.30 s.
        return Math.log(targetValue / return1) / alpha;
    }
}
