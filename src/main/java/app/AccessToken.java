/*
 * Empty package-private final class with no fields or methods.
 */
package app;

final class AccessToken
{

}
