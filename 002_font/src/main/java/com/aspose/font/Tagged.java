/*
 * Declares no members, so implementing it only marks a type as Tagged.
 */
package com.aspose.font;

interface Tagged
{
}
